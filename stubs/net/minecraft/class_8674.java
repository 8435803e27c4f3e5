// Stand-in for Minecraft's ClientConfigurationNetworkHandler.
package net.minecraft;

public class class_8674 {}
