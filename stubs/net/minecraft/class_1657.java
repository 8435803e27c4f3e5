// Stand-in for Minecraft's PlayerEntity: the attack with the held weapon, the attack cooldown, mining speed.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
  protected class_1657(class_1937 world) { super(world); }

  public void method_7324(class_1297 target) {
    float damage = (float) method_26825(class_5134.field_23721);
    class_1799 weapon = method_6047();
    if (method_37908() instanceof class_3218 world && target instanceof class_1309 living && target.method_64397(world, damage)) {
      weapon.method_7979(living, this);
      // Sweeps after every hit with a sword-like stack, without Minecraft's cooldown, ground and
      // speed checks.
      if (weapon.sweeps()) method_7263();
    }
  }

  public void method_7263() {
    if (method_37908() instanceof class_3218 world) world.method_14199(class_2398.field_11227, 0, 0, 0, 0, 0, 0, 0, 0);
  }

  public float method_7279() { return (float) (1 / method_26825(class_5134.field_23723) * 20); }
  public float method_7351(class_2680 state) { return method_6047().method_7924(state); }
  public boolean method_7305(class_2680 state) { return !state.method_29291() || method_6047().method_7951(state); }
  public boolean method_7325() { return false; }
}
