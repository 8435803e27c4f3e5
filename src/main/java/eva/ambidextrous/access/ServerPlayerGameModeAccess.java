/*
 * Declares handling of a block-break action with position, direction, world height and sequence,
 * plus destroying a block and acknowledging that sequence with a reason.
 */
package eva.ambidextrous.access;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;

public interface ServerPlayerGameModeAccess {
  void dualWielding$handleBlockBreakAction(class_2338 blockPos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence);
  void dualWielding$destroyAndAck(class_2338 blockPos, int sequence, String reason);
}
