/*
 * Turns config into per-hand effects through static state shared by all calls. handFixer must run
 * first to refresh the armed flags from each hand's attribute modifiers. checkInversion then
 * decides per hand whether the action is inverted. modifyDamage and modifyASpd scale damage and
 * attack-speed refresh by a factor picked from the hand state, using the server's config when one
 * is present and the local one otherwise.
 */
package eva.ambidextrous.config;

import eva.ambidextrous.AmbidextrousClient;
import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.config.enums.DefaultBehavior;
import eva.ambidextrous.config.enums.Handy;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class ConfigInterpreter {
  /**
   * Slot 0 holds the server config and slot 1 the local one; checkServer overwrites slot 0 on
   * every call.
   */
  private final static AmbidextrousConfig[] CONFIGS = new AmbidextrousConfig[]{
          AmbidextrousConfig.getServerInstance(),
          AmbidextrousConfig.getInstance()};
  private static Boolean server;
  // per hand: whether the held item carries an attack damage modifier
  private static boolean[] armed = new boolean[]{false, false};

  // Read anew: a server's balance comes with a connection and goes with it.
  private static boolean checkServer() {
    CONFIGS[0] = AmbidextrousConfig.getServerInstance();
    server = CONFIGS[0] != null;
   return server;
  }

  public static boolean checkInversion(class_1799 stack, class_1268 hand) {
    // An empty hand gives true only when the local default is ATTACK, and neither the item list
    // nor the invert bind applies.
    if (stack.method_7960()) return CONFIGS[1].getDefaultBehavior() == DefaultBehavior.ATTACK;
    boolean inverted = false;
    if (armed[hand.ordinal()]) {
      class_2960 itemID = class_7923.field_41178.method_10221(stack.method_7909());
      inverted = AmbidextrousConfig.getInvertItems().contains(itemID);
      // Traced with the local default: ATTACK and a listed item gives true, ATTACK and an unlisted
      // item gives false; another default flips both. An unarmed hand stays false until the bind
      // or crouch check.
      inverted = (CONFIGS[1].getDefaultBehavior() == DefaultBehavior.ATTACK) == inverted;
    }
    if (AmbidextrousClient.isInverted()) inverted = !inverted;

    return inverted;
  }
  public static float modifyDamage(float damage, class_1657 player) {
    // The flag returned here picks the hand and is written back before every return.
    boolean offhand = ((LivingEntityAccess) player).offhand(false);
    class_1268 hand = offhand ? class_1268.field_5810 : class_1268.field_5808;

    if (player.method_5998(hand).method_7960()) {
      ((LivingEntityAccess) player).offhand(offhand);
      return damage;
    }
    int configIndex = 1;
    if (checkServer()) {
      configIndex = 0;
    }
    // armed comes from the most recent handFixer call, not from this player's current items.
    if (!armed[0] && !armed[1]) {
      ((LivingEntityAccess) player).offhand(offhand);
      return damage;
    }

    Handy handed;

    // Both armed gives DUAL; otherwise an empty other hand gives TWO_HAND and anything held there
    // gives ONE_HAND, so an armed main hand with a torch in the offhand is ONE_HAND.
    if (armed[0] && armed[1]) {
      handed = Handy.DUAL;
    } else if (player.method_5998(
            (hand == class_1268.field_5808) ?
                    class_1268.field_5810 : class_1268.field_5808)
            .method_7960()) {
      handed = Handy.TWO_HAND;
    } else handed = Handy.ONE_HAND;

    double[] values = switch (CONFIGS[configIndex].getMode()) {
      case PRETTY_MUCH_BALANCED -> new double[]{0.8, 1, 1.2};
      case CUSTOM_BALANCE -> CONFIGS[configIndex].getValues();
      default -> new double[]{1, 1, 1};
    };

    // The Handy ordinal picks the factor: in PRETTY_MUCH_BALANCED an ordinal of 2 gives 1.2, so 10
    // damage becomes 12.
    damage *= (float) values[handed.ordinal()];
    ((LivingEntityAccess) player).offhand(offhand);
    return damage;
  }

  public static float modifyASpd(float refreshRate, class_1657 player, class_1268 hand) {
    if (player.method_5998(hand).method_7960()) {
      return refreshRate;
    }
    int configIndex = 1;
    if (checkServer()) {
      configIndex = 0;
    }
    if (!armed[0] && !armed[1]) {
      return refreshRate;
    }

    Handy handed;

    if (armed[0] && armed[1]) {
      handed = Handy.DUAL;
    } else if (player.method_5998(
                    (hand == class_1268.field_5808) ?
                            class_1268.field_5810 : class_1268.field_5808
            )
            .method_7960()) {
      handed = Handy.TWO_HAND;
    } else handed = Handy.ONE_HAND;

    double[] values = switch (CONFIGS[configIndex].getMode()) {
      case PRETTY_MUCH_BALANCED -> new double[]{0.8, 1, 1.2};
      case CUSTOM_BALANCE -> CONFIGS[configIndex].getValues();
      default -> new double[]{1, 1, 1};
    };

    // With three values this is the same index damage uses; with six custom values it reads the
    // second half, e.g. ordinal 1 reads values[4], and a factor of 2 turns a refresh of 20 into
    // 10.
    refreshRate /= (float) values[(handed.ordinal() + 3) % values.length];
    return refreshRate;
  }

  public static void handFixer(class_1657 player) {
    // Reset before scanning so a hand emptied since the last call is not left armed.
    armed = new boolean[]{false, false};
    for (int i = 0; i < 2; i++) {
      int finalI = i;
      try {
        // i follows class_1268.values() order, so armed indices match hand.ordinal() in
        // checkInversion; finalI exists because the lambda needs an effectively final copy.
        player.method_5998(class_1268.values()[i]).method_57354(class_1304.field_6173, (attributeHolder, attributeModifier) -> {
          // An identity comparison against the class_5134.field_23721 holder, which decides
          // whether this hand counts as armed.
          if (attributeHolder == class_5134.field_23721) armed[finalI] = true;
        });
      } catch (NullPointerException exception) {
        // A NullPointerException during the scan leaves this hand unarmed.
        armed[i] = false;
      }
    }
  }
}
