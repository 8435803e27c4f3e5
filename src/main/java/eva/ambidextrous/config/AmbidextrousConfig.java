/*
 * Holds the mod's settings in one INSTANCE, filled from the config file, plus a second copy built
 * from a server's balance packet, which lives until disconnect() clears it. The balance getters
 * are per instance, so a caller picks the local or the server copy. The inversion settings are
 * static and always read INSTANCE.
 */
package eva.ambidextrous.config;

import eva.ambidextrous.config.enums.BalanceMode;
import eva.ambidextrous.config.enums.DefaultBehavior;
import eva.ambidextrous.network.BalancePacket;

import java.util.List;

import net.minecraft.class_2960;

/** The config file's settings; getServerInstance() is a server's balance while connected. */
public class AmbidextrousConfig {
  static final AmbidextrousConfig INSTANCE = new AmbidextrousConfig();
  private static AmbidextrousConfig serverInstance;

  private BalanceMode mode = BalanceMode.PRETTY_MUCH_BALANCED;
  /** Damage multipliers, then attack speed divisors, each by Handy. */
  private double[] values = {0.8, 1, 1.2, 0.8, 1, 1.2};
  private DefaultBehavior defaultBehavior = DefaultBehavior.ATTACK;
  private List<String> invertItems = List.of();
  private boolean invertWithCrouch;

  public static AmbidextrousConfig getInstance() {
    return INSTANCE;
  }

  public static AmbidextrousConfig getServerInstance() {
    return serverInstance;
  }

  public BalanceMode getMode() {
    return mode;
  }

  /**
   * Indexes 0 to 2 are the DUAL, ONE_HAND and TWO_HAND damage factors, and 3 to 5 the matching
   * divisors. With the defaults, a hit beside an empty offhand gets 1.2.
   */
  public double[] getValues() {
    return values;
  }

  public DefaultBehavior getDefaultBehavior() {
    return defaultBehavior;
  }

  public static List<class_2960> getInvertItems() {
    return INSTANCE.invertItems.stream().map(class_2960::method_60654).toList();
  }

  public static boolean isInvertWithCrouch() {
    return INSTANCE.invertWithCrouch;
  }

  public static void onBalanceReceived(BalancePacket packet) {
    // Starts from the defaults, so only mode and values come from the server and the other fields
    // keep their defaults.
    AmbidextrousConfig balance = new AmbidextrousConfig();
    balance.mode = packet.mode();
    balance.values = packet.values();
    serverInstance = balance;
  }

  public static void disconnect() {
    serverInstance = null;
  }
}
