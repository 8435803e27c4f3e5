/*
 * ConfigInterpreter treats offhand's return as the hand in use and restores it afterwards.
 */
package eva.ambidextrous.access;

import net.minecraft.class_5131;

public interface LivingEntityAccess {
  boolean offhand(boolean offhand);
  class_5131 offhandAttributes();
  boolean isOffhand();
}
