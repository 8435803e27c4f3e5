package eva.ambidextrous.config.enums;

/** Both hands armed, one beside another item, one beside an empty hand. */
public enum Handy {
  DUAL,
  ONE_HAND,
  TWO_HAND
}
