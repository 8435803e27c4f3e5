/*
 * Adds an offhand version of break progress to each block state. A head injection into
 * method_26165 returns that value in place of the vanilla one while the player's
 * LivingEntityAccess offhand flag is set, as ServerPlayerGameModeMixin does around offhand mining.
 */
package eva.ambidextrous.mixin;

import eva.ambidextrous.access.BlockAccess;
import eva.ambidextrous.access.LivingEntityAccess;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Break progress per tick from the offhand item, wherever the player's offhand flag is set. */
@Mixin(class_4970.class_4971.class)
public class BlockStateBaseMixin implements BlockAccess {
  @Override
  public float dualWielding$getDestroyProgress(class_2680 blockState, class_1657 player, class_1922 blockGetter, class_2338 blockPos) {
    class_1799 tool = player.method_6079();
    boolean harvests = !blockState.method_29291() || tool.method_7951(blockState);
    // Only the offhand stack and the block enter the result. It is divided by 30 when method_29291
    // is false or method_7951 accepts the state, and by 100 otherwise. With the test's 8 / 1.5 /
    // 30 ≈ 0.178 a tick, the block breaks on the sixth tick.
    return tool.method_7924(blockState) / blockState.method_26214(blockGetter, blockPos) / (harvests ? 30 : 100);
  }

  @Override
  public float dualWielding$getDestroyProgress(class_1657 player, class_1922 blockGetter, class_2338 blockPos) {
    // The (Object) cast lets the mixin treat itself as the state it is merged into.
    return dualWielding$getDestroyProgress((class_2680) (Object) this, player, blockGetter, blockPos);
  }

  @Inject(method = "method_26165", at = @At("HEAD"), cancellable = true)
  private void offhandProgress(class_1657 player, class_1922 blockGetter, class_2338 blockPos, CallbackInfoReturnable<Float> cir) {
    if (((LivingEntityAccess) player).isOffhand()) cir.setReturnValue(dualWielding$getDestroyProgress(player, blockGetter, blockPos));
  }
}
