// Stand-in for Minecraft's Items: the few the runs hand out.
package net.minecraft;

public class class_1802 {
  public static final class_1792 field_8802 = register("diamond_sword", new class_1792(6, -2.4, 0, 1561, null));
  public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1792(4, -2.8, 8, 1561, null));
  public static final class_1792 field_8600 = register("stick", new class_1792(0, 0, 0, 0, null));
  public static final class_1792 field_20391 = register("stone", new class_1792(0, 0, 0, 0, class_2246.field_10340));

  private static class_1792 register(String id, class_1792 item) {
    return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
  }
}
