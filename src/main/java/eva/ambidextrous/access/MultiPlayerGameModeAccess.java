/*
 * Declares start, continue and stop calls for block destruction, plus a check whether a position
 * is the current destroy target.
 */
package eva.ambidextrous.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

public interface MultiPlayerGameModeAccess {
  boolean dualWielding$startDestroyBlock(class_2338 blockPos, class_2350 direction);
  void dualWielding$stopDestroyBlock();
  boolean dualWielding$sameDestroyTarget(class_2338 blockPos);
  boolean dualWielding$continueDestroyBlock(class_2338 blockPos, class_2350 direction);
}
