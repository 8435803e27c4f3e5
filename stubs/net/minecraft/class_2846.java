// Stand-in for Minecraft's PlayerActionC2SPacket.
package net.minecraft;

public class class_2846 implements class_2596<class_2792> {
  public static final class_9139<class_2540, class_2846> field_48207 = class_9139.method_56438(class_2846::write, class_2846::new);
  private final class_2847 field_12966;
  private final class_2338 field_12967;
  private final class_2350 field_12965;
  private final int sequence;

  public class_2846(class_2847 action, class_2338 pos, class_2350 direction, int sequence) {
    field_12966 = action;
    field_12967 = pos;
    field_12965 = direction;
    this.sequence = sequence;
  }

  public class_2846(class_2847 action, class_2338 pos, class_2350 direction) { this(action, pos, direction, 0); }
  private class_2846(class_2540 buf) { this(buf.method_10818(class_2847.class), buf.method_10811(), buf.method_10818(class_2350.class), buf.readInt()); }
  public class_2847 method_12363() { return field_12966; }
  public class_2338 method_12362() { return field_12967; }
  public class_2350 method_12360() { return field_12965; }
  public int method_42079() { return sequence; }

  /**
   * Writes the direction as an enum and the sequence as a plain int, where Minecraft writes a
   * direction-id byte and a var-int.
   */
  private void write(class_2540 buf) {
    buf.method_10817(field_12966);
    buf.method_10807(field_12967);
    buf.method_10817(field_12965);
    buf.writeInt(sequence);
  }

  public enum class_2847 { field_12968, field_12971, field_12973 }
}
