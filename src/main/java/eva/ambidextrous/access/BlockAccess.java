/*
 * Declares two destroy-progress lookups for a player at a block position, one given the block
 * state explicitly and one without it.
 */
package eva.ambidextrous.access;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public interface BlockAccess {
  float dualWielding$getDestroyProgress(class_2680 blockState, class_1657 player, class_1922 blockGetter, class_2338 blockPos);
  float dualWielding$getDestroyProgress(class_1657 player, class_1922 blockGetter, class_2338 blockPos);
}
