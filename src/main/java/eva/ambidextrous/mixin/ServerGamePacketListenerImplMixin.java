/*
 * Replaces the block-action call in method_12066 with a branch on the packet's offhanded flag.
 * Flagged packets go to the game mode's offhand handler; others make the same call as before.
 */
package eva.ambidextrous.mixin;

import eva.ambidextrous.access.ServerPlayerGameModeAccess;
import eva.ambidextrous.access.ServerboundPlayerActionPacketAccess;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_3225;
import net.minecraft.class_3244;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** A flagged block-breaking action goes to the offhand's mining in place of the main hand's. */
@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin {
  /**
   * The trailing class_2846 parameter is the handler method's own argument, which the redirect
   * receives after the call's arguments.
   */
  @Redirect(method = "method_12066", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3225;method_14263(Lnet/minecraft/class_2338;Lnet/minecraft/class_2846$class_2847;Lnet/minecraft/class_2350;II)V"))
  private void handleBlockBreakAction(class_3225 gameMode, class_2338 pos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence, class_2846 packet) {
    // Because the redirect replaces the call, the else branch has to repeat it, or main-hand
    // breaking would stop.
    if (((ServerboundPlayerActionPacketAccess) packet).getOffhanded()) {
      ((ServerPlayerGameModeAccess) gameMode).dualWielding$handleBlockBreakAction(pos, action, direction, worldHeight, sequence);
    } else gameMode.method_14263(pos, action, direction, worldHeight, sequence);
  }
}
