package eva.ambidextrous.config.enums;

/** What an empty hand does on its key. */
public enum DefaultBehavior {
  ATTACK,
  USE
}
