/*
 * Declares an offhand attack against an entity on the player side.
 */
package eva.ambidextrous.access;

import net.minecraft.class_1297;

public interface PlayerAccess {
  void dualWielding$attackOffhand(class_1297 entity);
}
