// Stand-in for Minecraft's EntityEquipment: the stacks by slot.
package net.minecraft;

import java.util.EnumMap;

public class class_10630 {
  private final EnumMap<class_1304, class_1799> map = new EnumMap<>(class_1304.class);

  public class_1799 method_66659(class_1304 slot) { return map.getOrDefault(slot, class_1799.field_8037); }
  public class_1799 method_66660(class_1304 slot, class_1799 stack) { return map.put(slot, stack); }
}
