// Stand-in for Minecraft's Packet, handled by a listener of type T.
package net.minecraft;

public interface class_2596<T> {}
