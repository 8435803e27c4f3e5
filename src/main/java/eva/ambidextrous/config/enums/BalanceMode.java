package eva.ambidextrous.config.enums;

/** Balance by the pretty values, the custom values, or none. */
public enum BalanceMode {
  PRETTY_MUCH_BALANCED,
  CUSTOM_BALANCE,
  NO_BALANCE
}
