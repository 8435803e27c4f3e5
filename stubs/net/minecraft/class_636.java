// Stand-in for Minecraft's ClientPlayerInteractionManager: attacks, uses, and plain block breaking progress.
package net.minecraft;

public class class_636 {
  private final class_310 field_3712;
  private final class_634 field_3720;
  private class_2338 field_3714 = new class_2338(0, -1, 0);
  private class_1799 field_3718 = class_1799.field_8037;
  private float field_3715;
  private boolean field_3717;
  private int sequence;

  public class_636(class_310 client, class_634 networkHandler) {
    field_3712 = client;
    field_3720 = networkHandler;
  }

  public void method_2918(class_1657 player, class_1297 target) {
    field_3720.method_52787(class_2824.method_34206(target, player.method_18276()));
    player.method_7324(target);
  }

  /**
   * Places the held item's block straight into the client world and sends no packet, unlike
   * Minecraft, which sends the use to the server.
   */
  public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hit) {
    class_2248 block = player.method_5998(hand).method_7909().block;
    if (block == null) return class_1269.field_5811;
    field_3712.field_1687.method_8501(hit.method_17777().method_10093(hit.method_17780()), block.method_9564());
    return new class_1269.class_9860(class_1269.class_9861.field_52427);
  }

  /**
   * Always passes and sends nothing; Minecraft sends the use to the server.
   */
  public class_1269 method_2919(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

  public boolean method_2910(class_2338 pos, class_2350 direction) {
    if (!field_3717 || !method_2922(pos)) {
      if (field_3717) field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, field_3714, direction));
      method_41931(field_3712.field_1687, sequence -> {
        if (progress(pos) >= 1) {
          method_2899(pos);
        } else {
          field_3717 = true;
          field_3714 = pos;
          field_3718 = field_3712.field_1724.method_6047();
          field_3715 = 0;
        }
        return new class_2846(class_2846.class_2847.field_12968, pos, direction, sequence);
      });
    }
    return true;
  }

  public void method_2925() {
    if (field_3717) {
      field_3720.method_52787(new class_2846(class_2846.class_2847.field_12971, field_3714, class_2350.field_11033));
      field_3717 = false;
      field_3715 = 0;
    }
  }

  /**
   * Has no cooldown after a break, unlike Minecraft's five-tick delay.
   */
  public boolean method_2902(class_2338 pos, class_2350 direction) {
    if (!method_2922(pos)) return method_2910(pos, direction);
    field_3715 += progress(pos);
    if (field_3715 >= 1) {
      field_3717 = false;
      method_41931(field_3712.field_1687, sequence -> {
        method_2899(pos);
        return new class_2846(class_2846.class_2847.field_12973, pos, direction, sequence);
      });
      field_3715 = 0;
    }
    return true;
  }

  public boolean method_2922(class_2338 pos) {
    return pos.equals(field_3714) && field_3712.field_1724.method_6047().method_7909() == field_3718.method_7909();
  }

  public boolean method_2899(class_2338 pos) {
    class_638 world = field_3712.field_1687;
    return field_3712.field_1724.method_6047().method_7909().method_7885(world.method_8320(pos), world, pos, field_3712.field_1724) && world.method_8650(pos, false);
  }

  private void method_41931(class_638 world, class_7204 creator) { field_3720.method_52787(creator.predict(++sequence)); }
  private float progress(class_2338 pos) { return field_3712.field_1687.method_8320(pos).method_26165(field_3712.field_1724, field_3712.field_1687, pos); }
}
