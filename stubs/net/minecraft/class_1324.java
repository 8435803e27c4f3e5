// Stand-in for Minecraft's EntityAttributeInstance.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1324 {
  private final Map<class_2960, class_1322> modifiers = new HashMap<>();
  private final double base;

  class_1324(class_1320 attribute) { base = attribute.base(); }
  public void method_26835(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }
  public void method_6200(class_2960 id) { modifiers.remove(id); }
  /**
   * Adds every modifier, ignoring Minecraft's multiply operations and clamping.
   */
  public double method_6194() { return base + modifiers.values().stream().mapToDouble(class_1322::comp_2449).sum(); }
}
