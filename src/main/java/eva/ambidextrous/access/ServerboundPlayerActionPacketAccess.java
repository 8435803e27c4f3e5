/*
 * Factory helpers either build a class_2846 packet or take an existing one, and mark it offhanded
 * through the setter the packet itself implements. The overload without a sequence passes 0.
 */
package eva.ambidextrous.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

public interface ServerboundPlayerActionPacketAccess {
  static class_2846 createPacket(class_2846.class_2847 action, class_2338 blockPos, class_2350 direction, int sequence) {
    class_2846 packet = new class_2846(action, blockPos, direction, sequence);
    ((ServerboundPlayerActionPacketAccess) packet).setOffhanded(true);
    return packet;
  }
  static class_2846 createPacket(class_2846.class_2847 action, class_2338 blockPos, class_2350 direction) {
    return createPacket(action, blockPos, direction, 0);
  }

  /**
   * Mutates the given packet and returns the same instance rather than a copy.
   */
  static class_2846 createPacket(class_2846 packet) {
    ((ServerboundPlayerActionPacketAccess) packet).setOffhanded(true);
    return packet;
  }

  void setOffhanded(boolean offhanded);
  boolean getOffhanded();
}
