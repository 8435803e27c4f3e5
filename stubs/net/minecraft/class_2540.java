// Stand-in for Minecraft's PacketByteBuf: read back in the order written.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_2540 {
  private final ByteBuffer bytes = ByteBuffer.allocate(1024);
  private int read;

  public void writeInt(int value) { bytes.putInt(value); }
  public int readInt() { return bytes.getInt((read += 4) - 4); }
  public void method_52940(double value) { bytes.putDouble(value); }
  public double readDouble() { return bytes.getDouble((read += 8) - 8); }
  /**
   * Booleans and enums take four bytes each here; Minecraft writes a single byte and a VarInt.
   */
  public void writeBoolean(boolean value) { writeInt(value ? 1 : 0); }
  public boolean readBoolean() { return readInt() != 0; }
  public void method_10817(Enum<?> value) { writeInt(value.ordinal()); }
  public <T extends Enum<T>> T method_10818(Class<T> type) { return type.getEnumConstants()[readInt()]; }
  public void method_10807(class_2338 pos) { writeInt(pos.x()); writeInt(pos.y()); writeInt(pos.z()); }
  public class_2338 method_10811() { return new class_2338(readInt(), readInt(), readInt()); }
}
