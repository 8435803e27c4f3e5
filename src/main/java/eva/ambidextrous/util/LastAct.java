package eva.ambidextrous.util;

/**
 <p>Used to determine whether to let the crosshair simulate a missed swing.
 <p>NULL: The player has their crosshair on a levelRenderer and has taken an action and
 performed an attack at the same time.
 <p>ATTACK: The last action is attacking or missing (not attack key pressed or miss).
 <p>USE: The last action is anything that isn't attacking or missing.
 */
public enum LastAct {
    ATTACK,
    USE,
    /**
     * Like IsMining.NULL, this is a regular constant, not a null reference.
     */
    NULL
}
