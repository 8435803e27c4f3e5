// Stand-in for Minecraft's ServerPlayPacketListener.
package net.minecraft;

public interface class_2792 {}
