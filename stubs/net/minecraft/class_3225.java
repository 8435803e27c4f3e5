// Stand-in for Minecraft's ServerPlayerInteractionManager: block breaking actions, a progress check, the break.
package net.minecraft;

public class class_3225 {
  protected final class_3222 field_14008;
  private int field_14000;
  private boolean field_14003;
  private class_2338 field_20327;
  private int field_20326;

  public class_3225(class_3222 player) { field_14008 = player; }
  public void method_14264() { field_14000++; }

  public void method_14263(class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
    float progress = field_14008.method_51469().method_8320(pos).method_26165(field_14008, field_14008.method_51469(), pos);
    if (action == class_2846.class_2847.field_12968 && progress >= 1) {
      method_21717(pos, sequence, "insta mine");
    } else if (action == class_2846.class_2847.field_12968) {
      field_14003 = true;
      field_20327 = pos;
      field_20326 = field_14000;
    } else if (action == class_2846.class_2847.field_12971 || field_14003 && pos.equals(field_20327) && progress * (field_14000 - field_20326 + 1) >= 0.7f) {
      field_14003 = false;
      if (action == class_2846.class_2847.field_12973) method_21717(pos, sequence, "destroyed");
    }
  }

  public void method_21717(class_2338 pos, int sequence, String reason) { method_14266(pos); }

  /**
   * Only runs the main-hand item's post-mine step and removes the block; Minecraft also checks
   * game mode and permissions and drops the block's loot.
   */
  public boolean method_14266(class_2338 pos) {
    class_3218 world = field_14008.method_51469();
    field_14008.method_6047().method_7952(world, world.method_8320(pos), pos, field_14008);
    return world.method_8650(pos, false);
  }
}
