// Stand-in for Minecraft's PacketCodecs: the int codec.
package net.minecraft;

public interface class_9135 {
  class_9139<class_2540, Integer> field_49675 = class_9139.method_56438((value, buf) -> buf.writeInt(value), class_2540::readInt);
}
