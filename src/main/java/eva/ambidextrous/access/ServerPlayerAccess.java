/*
 * Declares the offhand attack that AmbidextrousMain calls when an attack payload arrives.
 */
package eva.ambidextrous.access;

import net.minecraft.class_1297;

public interface ServerPlayerAccess {
  void dualWielding$attackOffhand(class_1297 entity);
}
