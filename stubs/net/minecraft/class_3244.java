// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's block actions and attacks.
package net.minecraft;

public class class_3244 {
  public final class_3222 field_14140;

  public class_3244(class_3222 player) { field_14140 = player; }

  public void method_12066(class_2846 packet) {
    field_14140.field_13974.method_14263(packet.method_12362(), packet.method_12363(), packet.method_12360(), 319, packet.method_42079());
  }

  /**
   * Always attacks, with no reach check; Minecraft also handles interact packets.
   */
  public void method_12062(class_2824 packet) {
    class_1297 target = field_14140.method_51469().method_8469(packet.entityId());
    if (target != null) field_14140.method_7324(target);
  }
}
