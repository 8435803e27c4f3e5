// Stand-in for Minecraft's LivingEntity: health, the hands' stacks, attributes updated as the stacks change.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
  protected final class_5131 field_6260 = new class_5131();
  protected final class_10630 equipment = new class_10630();
  private final class_1799[] applied = {class_1799.field_8037, class_1799.field_8037};
  private float health = 20;

  public class_1309(class_1937 world) { super(world); }
  public float method_6032() { return health; }
  /**
   * Always subtracts the whole amount and returns true, ignoring the invulnerability time and
   * armor Minecraft applies.
   */
  @Override public boolean method_64397(class_3218 world, float amount) { health -= amount; return true; }
  public class_1799 method_5998(class_1268 hand) { return equipment.method_66659(class_1304.values()[hand.ordinal()]); }
  public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
  public class_1799 method_6079() { return method_5998(class_1268.field_5810); }
  public void method_6122(class_1268 hand, class_1799 stack) { equipment.method_66660(class_1304.values()[hand.ordinal()], stack); }
  public class_5131 method_6127() { return field_6260; }
  public double method_26825(class_1320 attribute) { return method_6127().method_26852(attribute); }
  public void method_6104(class_1268 hand) {}
  public boolean method_6115() { return false; }
  public void method_6075() {}
  /**
   * Only reapplies changed hand modifiers, unlike Minecraft's full living tick.
   */
  @Override public void method_5773() { method_30129(); }

  protected Map<class_1304, class_1799> method_30129() {
    Map<class_1304, class_1799> changed = new EnumMap<>(class_1304.class);
    for (class_1304 slot : class_1304.values()) {
      class_1799 now = equipment.method_66659(slot);
      if (applied[slot.ordinal()] == now) continue;
      applied[slot.ordinal()].method_57354(slot, (attribute, modifier) -> field_6260.method_26842(attribute).method_6200(modifier.comp_2447()));
      now.method_57354(slot, (attribute, modifier) -> field_6260.method_26842(attribute).method_26835(modifier));
      applied[slot.ordinal()] = now;
      changed.put(slot, now);
    }
    return changed;
  }
}
