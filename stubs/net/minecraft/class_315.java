// Stand-in for Minecraft's GameOptions: the attack and use keys.
package net.minecraft;

public class class_315 {
  public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.field_1668, 0, class_304.class_11900.field_62558);
  public final class_304 field_1904 = new class_304("key.use", class_3675.class_307.field_1668, 1, class_304.class_11900.field_62558);
}
