// Stand-in for Minecraft's ItemStack: an item and its wear; worn out, it is empty.
package net.minecraft;

import java.util.function.BiConsumer;

public final class class_1799 {
  public static final class_1799 field_8037 = new class_1799(new class_1792(0, 0, 0, 0, null));
  private final class_1792 item;
  private int damage;

  public class_1799(class_1792 item) { this.item = item; }
  /**
   * A worn-out stack counts as empty here, while Minecraft breaks it and shrinks the count.
   */
  public boolean method_7960() { return this == field_8037 || item.durability > 0 && damage >= item.durability; }
  public class_1792 method_7909() { return item; }
  public int method_7919() { return damage; }
  public float method_7924(class_2680 state) { return method_7951(state) ? item.mining : 1; }
  public boolean method_7951(class_2680 state) { return !method_7960() && item.mining > 0 && state.method_29291(); }
  public void method_7952(class_1937 world, class_2680 state, class_2338 pos, class_1657 miner) { wear(); }
  public void method_7979(class_1309 target, class_1657 attacker) { wear(); }
  boolean sweeps() { return !method_7960() && item.damage > 0 && item.mining == 0; }
  private void wear() { if (!method_7960() && item.durability > 0) damage++; }

  public void method_57354(class_1304 slot, BiConsumer<class_1320, class_1322> consumer) {
    if (method_7960() || slot != class_1304.field_6173) return;
    if (item.damage != 0) consumer.accept(class_5134.field_23721, new class_1322(class_2960.method_60654("base_attack_damage"), item.damage));
    if (item.speed != 0) consumer.accept(class_5134.field_23723, new class_1322(class_2960.method_60654("base_attack_speed"), item.speed));
  }
}
