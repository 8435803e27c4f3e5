// Stand-in for Minecraft's MinecraftClient: each tick's key handling as the game does it, the crosshair target.
package net.minecraft;

import java.util.concurrent.Executor;

public class class_310 implements Executor {
  private static class_310 instance;
  public final class_315 field_1690 = new class_315();
  public final class_312 field_1729 = new class_312();
  public Object field_1755;
  public class_239 field_1765 = new class_239(class_239.class_240.field_1333);
  public class_638 field_1687;
  public class_746 field_1724;
  public class_636 field_1761;
  private int field_1752;
  public int field_1771;

  public class_310() { instance = this; }
  public static class_310 method_1551() { return instance; }
  public void execute(Runnable task) { task.run(); }
  public class_634 method_1562() { return field_1724.field_3944; }

  /**
   * Ticks only the cooldowns, keys and player, not the world or screens as Minecraft does.
   */
  public void method_1574() {
    if (field_1752 > 0) field_1752--;
    if (field_1771 > 0) field_1771--;
    method_1508();
    field_1724.method_5773();
  }

  public void method_1508() {
    boolean brokeBlock = false;
    if (field_1724.method_6115()) {
      if (!field_1690.field_1904.method_1434()) field_1724.method_6075();
      while (field_1690.field_1886.method_1436() || field_1690.field_1904.method_1436()) {}
    } else {
      while (field_1690.field_1886.method_1436()) brokeBlock |= method_1536();
      while (field_1690.field_1904.method_1436()) method_1583();
    }
    if (field_1690.field_1904.method_1434() && field_1752 == 0 && !field_1724.method_6115()) method_1583();
    method_1590(field_1755 == null && !brokeBlock && field_1690.field_1886.method_1434() && field_1729.method_1613());
  }

  public boolean method_1536() {
    if (field_1771 > 0) return false;
    class_239.class_240 type = field_1765.method_17783();
    class_3965 block = field_1765 instanceof class_3965 hit && !field_1687.method_8320(hit.method_17777()).method_26215() ? hit : null;
    // A miss always sets the attack cooldown here; Minecraft does so only when the game mode
    // limits attack speed.
    if (type == class_239.class_240.field_1331) field_1761.method_2918(field_1724, ((class_3966) field_1765).method_17782());
    else if (block != null) field_1761.method_2910(block.method_17777(), block.method_17780());
    else field_1771 = 10;
    field_1724.method_6104(class_1268.field_5808);
    return block != null && field_1687.method_8320(block.method_17777()).method_26215();
  }

  public void method_1583() {
    field_1752 = 4;
    // Entities under the crosshair are never interacted with here, unlike Minecraft.
    for (class_1268 hand : class_1268.values()) {
      class_1799 stack = field_1724.method_5998(hand);
      if (field_1765 instanceof class_3965 hit && !stack.method_7960() && field_1761.method_2896(field_1724, hand, hit) instanceof class_1269.class_9860 success) {
        if (success.comp_2909() == class_1269.class_9861.field_52427) field_1724.method_6104(hand);
        return;
      }
      if (!stack.method_7960() && field_1761.method_2919(field_1724, hand) instanceof class_1269.class_9860) return;
    }
  }

  public void method_1590(boolean breaking) {
    if (!breaking) field_1771 = 0;
    if (field_1771 > 0 || field_1724.method_6115()) return;
    if (!breaking || !(field_1765 instanceof class_3965 hit)) {
      field_1761.method_2925();
    } else if (!field_1687.method_8320(hit.method_17777()).method_26215() && field_1761.method_2902(hit.method_17777(), hit.method_17780())) {
      field_1724.method_6104(class_1268.field_5808);
    }
  }
}
