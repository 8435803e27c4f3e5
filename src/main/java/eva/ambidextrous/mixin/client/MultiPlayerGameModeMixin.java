/*
 * Gives the client's block-breaking code in class_636 a second set of state for the other hand,
 * chosen by the same per-player offhand flag. At the head of method_2910, method_2902 and
 * method_2925, loadHandState swaps the target position, stack and progress fields with stored
 * copies whenever the flag differs from the set currently loaded. field_3717 is kept apart through
 * isBreaking and mainBreaking instead. The dualWielding$ methods set the flag, call the class_636
 * method and restore the flag. The injectors in those methods supply the offhand stack, packets
 * and flags where the main hand's would be used.
 */
package eva.ambidextrous.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.access.MultiPlayerGameModeAccess;
import eva.ambidextrous.access.ServerboundPlayerActionPacketAccess;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2596;
import net.minecraft.class_2792;
import net.minecraft.class_2846;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public class MultiPlayerGameModeMixin implements MultiPlayerGameModeAccess {
    @Final @Shadow private class_310 field_3712;
    @Shadow private class_2338 field_3714;
    @Shadow private class_1799 field_3718;
    @Shadow private boolean field_3717;
    @Shadow private float field_3715;
    @Unique private final class_636 gm = (class_636)(Object)this;
    /**
     * isBreaking stands in for field_3717 for the second hand. mainBreaking holds the main hand's
     * field_3717 while method_2910 runs for the second hand.
     */
    @Unique private boolean isBreaking, mainBreaking;
    // The other hand's position, stack and progress; offLoaded: the second hand's are in the fields.
    @Unique private class_2338 otherPos;
    @Unique private class_1799 otherStack = class_1799.field_8037;
    @Unique private float otherProgress;
    @Unique private boolean offLoaded;

    /**
     * Every start or continue call first makes the loaded fields match the hand in use.
     */
    @Inject(method = {"method_2910", "method_2902"}, at = @At("HEAD"))
    private void loadHandState(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> cir) {
        loadHandState();
    }

    @Inject(method = "method_2925", at = @At("HEAD"))
    private void loadHandStateToStop(CallbackInfo ci) {
        loadHandState();
    }

    @Unique
    private void loadHandState() {
        // Does nothing when the loaded set already matches the flag. Example: with offLoaded false
        // and the flag true, the sets swap once and offLoaded becomes true; later second-hand
        // calls skip the swap until a main-hand call swaps back.
        if (isOffhand() == offLoaded) return;
        offLoaded = !offLoaded;
        // Three plain swaps, so no state is lost: two swaps in a row leave both sets where they
        // began.
        class_2338 pos = field_3714;
        field_3714 = otherPos;
        otherPos = pos;
        class_1799 stack = field_3718;
        field_3718 = otherStack;
        otherStack = stack;
        float progress = field_3715;
        field_3715 = otherProgress;
        otherProgress = progress;
    }

    /**
     * Runs method_2910 with the flag forced on, then puts back the caller's value, so nested
     * wrappers restore correctly.
     */
    @Override
    @Unique
    public boolean dualWielding$startDestroyBlock(class_2338 pos, class_2350 direction) {
        assert field_3712.field_1724 != null;
        boolean wasOffhand = ((LivingEntityAccess)field_3712.field_1724).isOffhand();
        ((LivingEntityAccess)field_3712.field_1724).offhand(true);
        boolean result = gm.method_2910(pos, direction);
        ((LivingEntityAccess)field_3712.field_1724).offhand(wasOffhand);
        return result;
    }

    /**
     * For the second hand, dualWielding$sameDestroyTarget answers the method_2922 check, comparing
     * against the offhand stack through handSwap.
     */
    @ModifyExpressionValue(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2922(Lnet/minecraft/class_2338;)Z"))//startDestroyBlock
    private boolean isSameDestroyTarget(boolean original, @Local(argsOnly = true) class_2338 pos){
        if (isOffhand()) return dualWielding$sameDestroyTarget(pos);
        return original;
    }

    /**
     * After method_41931, the loaded stack for the second hand is set to method_6079's stack.
     */
    @Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_41931(Lnet/minecraft/class_638;Lnet/minecraft/class_7204;)V", shift = At.Shift.AFTER))//startPredication
    private void sameDestroyTarget(class_2338 loc, class_2350 face, CallbackInfoReturnable<Boolean> cir){
        if (isOffhand()) {
            assert field_3712.field_1724 != null;

            field_3718 = field_3712.field_1724.method_6079();
        }
    }

    /**
     * For the second hand, each packet passed to method_52787 in method_2910 is rebuilt through
     * ServerboundPlayerActionPacketAccess from field_12971, the loaded field_3714 and the
     * direction.
     */
    @ModifyArg(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))
    private class_2596<class_2792> packetReplacer1(class_2596<class_2792> packet, @Local(argsOnly = true) class_2350 direction){
        if (isOffhand()) return ServerboundPlayerActionPacketAccess.createPacket(class_2846.class_2847.field_12971, field_3714, direction);
        return packet;
    }

    /**
     * Reads of field_3717 in method_2910 give isBreaking for the second hand.
     */
    @ModifyExpressionValue(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z",at = @At(value = "FIELD",target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))
    private boolean replaceIsDestroying(boolean original){
        if (isOffhand()) return isBreaking;
        return original;
    }

    /**
     * At HEAD for the second hand, field_3717 takes isBreaking, and the main hand's value waits in
     * mainBreaking until replaceIsDestroying1 runs at return.
     */
    @Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At("HEAD"))
    private void keepMainBreaking(class_2338 loc, class_2350 face, CallbackInfoReturnable<Boolean> cir){
        if (isOffhand()){
            mainBreaking = field_3717;
            field_3717 = isBreaking;
        }
    }

    @Inject(method = "method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "RETURN"))
    private void replaceIsDestroying1(class_2338 loc, class_2350 face, CallbackInfoReturnable<Boolean> cir){
        // Writes to field_3717 inside method_2910 are not redirected. For the second hand, the
        // value is moved into isBreaking here and the main hand's, kept at HEAD, is put back.
        if (isOffhand()){
            isBreaking = field_3717;
            field_3717 = mainBreaking;
        }
    }

    /**
     * Runs method_2925 with the flag forced on, so its reads and writes of field_3717 go to
     * isBreaking, then restores the caller's flag.
     */
    @Override
    @Unique
    public void dualWielding$stopDestroyBlock() {
        boolean wasOffhand = isOffhand();
        offhand(true);
        gm.method_2925();
        offhand(wasOffhand);
    }

    /**
     * In method_2925, reads of field_3717 give isBreaking for the second hand and the live field
     * otherwise.
     */
    @ModifyExpressionValue(method = "method_2925()V", at = @At(value = "FIELD",target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.GETFIELD))//stopDestroyBlock
     private boolean replaceIsDestroying3(boolean original) {
        if (isOffhand()) return isBreaking;
        return field_3717;
    }

    /**
     * Writes in method_2925 go to isBreaking for the second hand, so stopping it leaves the main
     * hand's field_3717 alone.
     */
    @Redirect(method = "method_2925()V", at = @At(value = "FIELD",target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.PUTFIELD))//stopDestroyBlock
    private void replaceIsDestroying4(class_636 instance, boolean value){
        if (isOffhand()) isBreaking = value;
        else field_3717 = value;
    }


    /**
     * Same wrapper pattern for method_2902: the flag is forced on and the previous value is
     * restored after the call returns.
     */
    @Override
    @Unique
    public boolean dualWielding$continueDestroyBlock(class_2338 pos, class_2350 direction) {
        assert field_3712.field_1687 != null;
        boolean wasOffhand = isOffhand();
        offhand(true);
        boolean result = gm.method_2902(pos, direction);
        offhand(wasOffhand);
        return result;
    }

    /**
     * Writes to field_3717 in method_2902 land in isBreaking for the second hand, as in
     * method_2925.
     */
    @Redirect(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "FIELD",target = "Lnet/minecraft/class_636;field_3717:Z", opcode = Opcodes.PUTFIELD))//continueDestroyBlock
    private void replaceIsDestroying5(class_636 instance, boolean value){
        if (isOffhand()) isBreaking = value;
        else field_3717 = value;
    }

    /**
     * The second hand's target check inside method_2902 also compares against the offhand stack.
     */
    @ModifyExpressionValue(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2922(Lnet/minecraft/class_2338;)Z"))//continueDestroyBlock
    private boolean sameTarget(boolean original, @Local(argsOnly = true) class_2338 pos){
        if (isOffhand()) return dualWielding$sameDestroyTarget(pos);
        return original;
    }

    /**
     * A restart of breaking inside method_2902 stays on the second hand by going through
     * dualWielding$startDestroyBlock rather than the plain method_2910.
     */
    @Redirect(method = "method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z", at = @At(value = "INVOKE",target = "Lnet/minecraft/class_636;method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))//continueDestroyBlock
    private boolean destroyBlockStarter(class_636 instance, class_2338 loc, class_2350 face){
        if (isOffhand()) return dualWielding$startDestroyBlock(loc, face);
        return gm.method_2910(loc, face);
    }

    /**
     * Runs method_2922 with the flag on, so handSwap feeds it method_6079's stack in place of
     * method_6047's.
     */
    @Override
    @Unique
    public boolean dualWielding$sameDestroyTarget(class_2338 pos) {
        assert field_3712.field_1724 != null;
        boolean wasOffhand = isOffhand();
        offhand(true);
        boolean result = gm.method_2922(pos);
        offhand(wasOffhand);
        return result;
    }

    /**
     * For the second hand, method_2922 compares the loaded stack against the offhand stack instead
     * of the main-hand one.
     */
    @ModifyExpressionValue(method = "method_2922(Lnet/minecraft/class_2338;)Z", at = @At(value = "INVOKE",target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))//sameDestroyTarget
    private class_1799 handSwap(class_1799 original){
        if (isOffhand()) {
            assert field_3712.field_1724 != null;

            return field_3712.field_1724.method_6079();
        }
        return original;
    }

    /**
     * In method_2899, the offhand stack replaces method_6047's for the second hand.
     */
    @ModifyExpressionValue(method = "method_2899(Lnet/minecraft/class_2338;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6047()Lnet/minecraft/class_1799;"))//destroyBlock
    private class_1799 itemSwap(class_1799 original){
        if (isOffhand()) {
            assert field_3712.field_1724 != null;
            return field_3712.field_1724.method_6079();
        }
        return original;
    }

    /**
     * In method_41931, only class_2846 packets are rebuilt for the second hand; other packet types
     * pass through unchanged.
     */
    @ModifyArg(method = "method_41931(Lnet/minecraft/class_638;Lnet/minecraft/class_7204;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_634;method_52787(Lnet/minecraft/class_2596;)V"))//startPredication
    private class_2596<class_2792> packetReplacer(class_2596<class_2792> packet){
        if (packet instanceof class_2846 actionPacket && isOffhand()) return ServerboundPlayerActionPacketAccess.createPacket(actionPacket);
        return packet;
    }

    /**
     * The same player-held flag that MinecraftMixin sets; every hand choice here depends on it.
     */
    @Unique
    private boolean isOffhand() {
        assert field_3712.field_1724 != null;
        return ((LivingEntityAccess)field_3712.field_1724).isOffhand();
    }

    /**
     * Sets that flag; the wrappers above always pair it with a restore of the earlier value.
     */
    @Unique
    private void offhand(boolean val) {
        assert field_3712.field_1724 != null;
        ((LivingEntityAccess)field_3712.field_1724).offhand(val);
    }
}
