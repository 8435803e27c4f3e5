// Stand-in for Minecraft's KeyBinding: held (isPressed), counting presses (wasPressed).
package net.minecraft;

public class class_304 {
  private boolean pressed;
  private int presses;

  public class_304(String name, class_3675.class_307 type, int code, class_11900 category) {}
  public boolean method_1434() { return pressed; }
  public boolean method_1436() { return presses > 0 && presses-- > 0; }

  /**
   * Counts a press on each rise here; Minecraft counts presses in its key callback.
   */
  public void method_23481(boolean pressed) {
    if (pressed && !this.pressed) presses++;
    this.pressed = pressed;
  }

  public static final class class_11900 {
    public static final class_11900 field_62558 = new class_11900();
  }
}
