// Stand-in for Minecraft's SequencedPacketCreator.
package net.minecraft;

public interface class_7204 {
  class_2596<class_2792> predict(int sequence);
}
