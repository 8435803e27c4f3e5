/*
 * Pairs a boolean-returning offhand setter with an isOffhand query.
 */
package eva.ambidextrous.access;

public interface EntityEquipmentAccess {
  boolean offhand(boolean offhand);
  boolean isOffhand();
}
