// Stand-in for Minecraft's Entity: an id, its world, sneaking.
package net.minecraft;

public abstract class class_1297 {
  private static int lastId;
  private int id = ++lastId;
  private final class_1937 world;
  private boolean sneaking;

  protected class_1297(class_1937 world) { this.world = world; }
  public int method_5628() { return id; }
  public void method_5838(int id) { this.id = id; }
  public class_1937 method_37908() { return world; }
  public boolean method_18276() { return sneaking; }
  public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
  /**
   * Plain entities do nothing when ticked here.
   */
  public void method_5773() {}
  public boolean method_64397(class_3218 world, float amount) { return false; }
}
