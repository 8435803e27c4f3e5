package eva.ambidextrous.util;

/**
 <p>Used to keep track of if the player might be attacking continuously.
 <p>MAIN: The player pressed the attack key and looked at a block at the same time.
 Used to continue an attack after a player releases the attack key and hasn't taken any action since.
 <p>OFF: The player started attacking with the offhand.
 <p>NULL: The player is not attacking (or has taken any other action since not attacking).
 */
public enum IsMining {
    MAIN,
    OFF,
    /**
     * NULL is an ordinary constant, so a field of this type can hold it instead of a Java null.
     */
    NULL
}
