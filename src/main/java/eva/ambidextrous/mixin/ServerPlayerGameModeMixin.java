/*
 * Lets one game mode mine with two hands. The shadowed mining fields hold the main hand's dig and
 * the unique ones the offhand's. The offhand handler swaps them in, runs vanilla method_14263 with
 * the player's offhand flag set, then swaps back, so neither hand's dig overwrites the other's.
 * While the flag is set, method_14266 takes the offhand stack as its tool.
 */
package eva.ambidextrous.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.access.ServerPlayerGameModeAccess;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2846;
import net.minecraft.class_3222;
import net.minecraft.class_3225;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/** Offhand mining: the vanilla methods with the offhand flag set and the offhand's mining fields. */
@Mixin(class_3225.class)
public class ServerPlayerGameModeMixin implements ServerPlayerGameModeAccess {
  @Shadow @Final protected class_3222 field_14008;
  @Shadow private boolean field_14003;
  @Shadow private class_2338 field_20327;
  @Shadow private int field_20326;
  @Unique private boolean offMining;
  @Unique private class_2338 offMiningPos;
  /**
   * The offhand fields start as false, null and 0 until the first offhand action.
   */
  @Unique private int offStartMiningTime;

  @Override
  public void dualWielding$handleBlockBreakAction(class_2338 blockPos, class_2846.class_2847 action, class_2350 direction, int worldHeight, int sequence) {
    boolean wasOffhand = ((LivingEntityAccess) field_14008).offhand(true);
    // The flag goes up before the swap and comes down after the swap back, so everything vanilla
    // does inside, including progress from BlockStateBaseMixin, sees the offhand.
    tradeMiningState();
    ((class_3225) (Object) this).method_14263(blockPos, action, direction, worldHeight, sequence);
    // The trade is a swap, so this second call restores the main hand's fields and stores whatever
    // vanilla left as the offhand's.
    tradeMiningState();
    ((LivingEntityAccess) field_14008).offhand(wasOffhand);
  }

  @Override
  public void dualWielding$destroyAndAck(class_2338 blockPos, int sequence, String reason) {
    // Only the flag is set here; the mining fields are not traded, so the call works on the main
    // hand's.
    boolean wasOffhand = ((LivingEntityAccess) field_14008).offhand(true);
    ((class_3225) (Object) this).method_21717(blockPos, sequence, reason);
    ((LivingEntityAccess) field_14008).offhand(wasOffhand);
  }

  @ModifyExpressionValue(method = "method_14266", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_6047()Lnet/minecraft/class_1799;"))
  private class_1799 offhandTool(class_1799 original) {
    return ((LivingEntityAccess) field_14008).isOffhand() ? field_14008.method_6079() : original;
  }

  @Unique
  private void tradeMiningState() {
    boolean mining = field_14003;
    field_14003 = offMining;
    offMining = mining;
    class_2338 pos = field_20327;
    field_20327 = offMiningPos;
    offMiningPos = pos;
    int start = field_20326;
    field_20326 = offStartMiningTime;
    offStartMiningTime = start;
  }
}
