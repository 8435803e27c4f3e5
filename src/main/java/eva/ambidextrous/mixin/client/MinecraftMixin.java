/*
 * Runs a second hand through the client's use, attack and block-breaking code by calling the same
 * class_310 methods again with a per-player offhand flag set, and by redirecting the fields and
 * calls those methods touch. method_1508 is rerouted so each use or attack goes through
 * startUseItem, which fixes one hand in actualHand before method_1583 runs; method_1583 may then
 * turn the use into an attack through doUseHit and method_1536. secondUseCooldown stands in for
 * field_1771 whenever the flag is set. held, lastAct, isMining and attacked carry state between
 * these calls, within a tick and from one tick to the next.
 */
package eva.ambidextrous.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.access.MultiPlayerGameModeAccess;
import eva.ambidextrous.access.PlayerAccess;
import eva.ambidextrous.config.ConfigInterpreter;
import eva.ambidextrous.network.AttackPayload;
import eva.ambidextrous.util.IsMining;
import eva.ambidextrous.util.LastAct;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class MinecraftMixin {
    @Shadow @Nullable public class_746 field_1724;
    @Shadow @Nullable public class_638 field_1687;
    @Shadow  private int field_1752;
    /**
     * The main-hand counter; the redirects below read and write it only when the offhand flag is
     * clear, and secondUseCooldown otherwise.
     */
    @Shadow public int field_1771;
    /**
     * The second hand's copy of field_1771: method_1536 and method_1590 use it in place of
     * field_1771 while the offhand flag is set, and tickSecondHand lowers it by one per
     * method_1574 call, stopping at zero.
     */
    @Unique private int secondUseCooldown;
    /**
     * Set by startUseItemRedirector2 and mainHandUse, and cleared each tick in tickSecondHand and
     * when method_1536 reaches method_6104. While it is true, doUseHit runs no attack, and
     * attack() does nothing for the second hand.
     */
    @Unique private boolean held = false;
    /**
     * The last of USE or ATTACK reached inside method_1583 or method_1536. A USE stops both hands'
     * method_1590 calls in method_1508, and an ATTACK while held makes keepMining attack again at
     * the start of method_1583.
     */
    @Unique private LastAct lastAct = LastAct.NULL;
    /**
     * Records which hand's method_1590 last reached method_17777. MAIN makes the next
     * handleBlockBreaking skip the second hand, and OFF makes the next main-hand call skip; each
     * skip resets the value to NULL.
     */
    @Unique private IsMining isMining = IsMining.NULL;
    @Unique private final class_310 client = (class_310) (Object) this;
    /**
     * A one-slot array that handArray returns as the hand list method_1583 loops over, so the loop
     * runs once, with the hand startUseItem stored here; startUseItem sets the slot back to null
     * when it returns.
     */
    @Unique private final class_1268[] actualHand = {null};

    /**
     * Runs once per method_1574, just before method_1508. The second-hand cooldown counts down
     * toward zero, and held is cleared so that only this tick's key handling can set it.
     */
    @Inject(method = "method_1574()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1508()V"))//handleInputEvents
    private void tickSecondHand(CallbackInfo ci){
        if (secondUseCooldown > 0) {
            secondUseCooldown--;
        }
        held = false;
    }

    /**
     * Replaces the class_1268.values() call in method_1583, so the loop over hands sees only
     * actualHand.
     */
    @Redirect(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1268;values()[Lnet/minecraft/class_1268;"))//startUseItem
    private class_1268[] handArray(){
        return actualHand;
    }

    /**
     * A loop hand other than actualHand[0] aborts method_1583 through checkHand instead of acting
     * with the wrong hand.
     */
    @Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), cancellable = true)//startUseItem
    private void cancelIfMismatched(CallbackInfo ci, @Local class_1268 hand) {
       checkHand(hand, ci);
    }

    /**
     * Records a use once method_1583 reaches the comp_2909 call on the use result.
     */
    @Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1269$class_9860;comp_2909()Lnet/minecraft/class_1269$class_9861;"))
    private void markUse(CallbackInfo ci){
        lastAct = LastAct.USE;
    }

    /**
     * At the start of method_1583, if the last act was an attack and held is set, the pass becomes
     * doUseHit for actualHand[0], which cancels the use.
     */
    @Inject(method = "method_1583()V", at = @At("HEAD"), cancellable = true)
    private void keepMining(CallbackInfo ci){//if mining keep going
        if (lastAct == LastAct.ATTACK && held) doUseHit(ci, actualHand[0]);
    }

    /**
     * Holds the result of the latest doUseHit pass. startAttackRedirector returns it as
     * method_1536's result and clears it, and handleBlockBreaking does not break while it is true.
     */
    @Unique private boolean attacked = false;
    /**
     * When ConfigInterpreter.checkInversion accepts the stack in this hand, the use of that hand
     * is cancelled and replaced by an attack with it.
     */
    @Inject(method = "method_1583()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_5998(Lnet/minecraft/class_1268;)Lnet/minecraft/class_1799;"), cancellable = true)//doItemUse
    private void blockItemUseAction(CallbackInfo ci, @Local class_1268 hand){
        checkHand(hand, ci);
        assert field_1724 != null;
        if (ConfigInterpreter.checkInversion(field_1724.method_5998(hand), hand))
            attacked = doUseHit(ci, hand, true);
    }

    /**
     * Targets the first return after the second method_7960 call in method_1583, moved two
     * instructions on; there the current hand attacks through doUseHit and the rest of method_1583
     * is cancelled.
     */
    @Inject(method = "method_1583()V", at = @At(value = "RETURN", by = 2, shift = At.Shift.BY), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7960()Z", ordinal = 1)), cancellable = true)
    private void doUseHit(CallbackInfo ci, @Local class_1268 hand){
        checkHand(hand, ci);
        assert field_1724 != null;
        attacked = doUseHit(ci,hand,false);
    }

    /**
     * While held, this only sets attacked. Otherwise, unless method_7325 is true, it runs
     * method_1536 with the offhand flag matching hand. It always cancels a non-null ci and returns
     * false when no attack ran.
     */
    @Unique
    private boolean doUseHit(@Nullable CallbackInfo ci, class_1268 hand, boolean skippedTo){
        checkHand(hand, ci);
        assert field_1724 != null;
        // Cleared first, so a pass that attacks nothing leaves no stale flag.
        attacked = false;
        boolean result = false;
        if(held) attacked = true;//continue

        else if (!field_1724.method_7325()){
            // The flag is saved and put back around method_1536, so the caller's value survives
            // this pass.
            boolean wasOffhand = isOffhand();
            ((LivingEntityAccess)field_1724).offhand(hand == class_1268.field_5810);
            // With the flag set for the second hand, the method_1536 injectors below swap in
            // secondUseCooldown, field_5810 and the second-hand attack path.
            result = client.method_1536();//startAttack
            ((LivingEntityAccess)field_1724).offhand(wasOffhand);
        }
        // Cancelling stops method_1583 from going on to use an item with the same hand.
        if (ci != null) ci.cancel();
        return result;
    }

    /**
     * Example: with field_1771 = 10 and secondUseCooldown = 0, this check sees 0 when the flag is
     * set and 10 when it is clear, so each hand waits on its own counter.
     */
    @ModifyExpressionValue(method = "method_1536()Z",at = @At(value = "FIELD",target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.GETFIELD))
    private int missTimeCheck(int original){
        return isOffhand() ? secondUseCooldown :  original;
    }

    /**
     * Writes to field_1771 in method_1536 go to secondUseCooldown when the flag is set, which
     * leaves the main counter untouched.
     */
    @Redirect(method = "method_1536()Z",at = @At(value = "FIELD",target = "Lnet/minecraft/class_310;field_1771:I", opcode = Opcodes.PUTFIELD))
    private void missTimeSet(class_310 mc, int original){
        if (isOffhand()) secondUseCooldown = original;
        else mc.field_1771 = original;
    }

    /**
     * Reads of field_5808 in method_1536 become field_5810 for the second hand, so the
     * hand-specific calls there use the other hand.
     */
    @ModifyExpressionValue(method = "method_1536()Z", at = @At(value = "FIELD",target = "Lnet/minecraft/class_1268;field_5808:Lnet/minecraft/class_1268;"))
    private class_1268 handReplacer(class_1268 original){
        return isOffhand() ? class_1268.field_5810 : original;
    }

    /**
     * Set before method_17783, so any method_1536 call that gets this far counts as an attack,
     * whichever branch follows.
     */
    @Inject(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_239;method_17783()Lnet/minecraft/class_239$class_240;", shift = At.Shift.BEFORE))
    private void markAttack(CallbackInfoReturnable<Boolean> cir){
        lastAct = LastAct.ATTACK;
    }

    /**
     * Main-hand attacks go to method_2918 unchanged. For the second hand, when held is clear, the
     * attack runs locally through dualWielding$attackOffhand and an AttackPayload carrying the
     * target's method_5628 id is sent. When held is set, the second hand attacks nothing.
     */
    @Redirect(method = "method_1536()Z",at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V"))
    private void attack(class_636 gameMode, class_1657 player, class_1297 targetEntity){
        if (isOffhand()) {
            if(!held) {
                ((PlayerAccess)player).dualWielding$attackOffhand(targetEntity);
                ClientPlayNetworking.send(new AttackPayload(targetEntity.method_5628()));
            }
        }
        else gameMode.method_2918(player, targetEntity);
    }

    /**
     * The second hand starts breaking through dualWielding$startDestroyBlock, which keeps its own
     * breaking state in the game mode.
     */
    @Redirect(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2910(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))
    private boolean blockDestroyStarter(class_636 gameMode, class_2338 blockPos, class_2350 face){
        if (isOffhand()) return ((MultiPlayerGameModeAccess)gameMode).dualWielding$startDestroyBlock(blockPos, face);
        return gameMode.method_2910(blockPos, face);
    }

    /**
     * Reaching method_6104 in method_1536 clears held, so doUseHit and attack() treat later passes
     * in this tick as not held.
     */
    @Inject(method = "method_1536()Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6104(Lnet/minecraft/class_1268;)V"))
    private void notHolding(CallbackInfoReturnable<Boolean> cir){
        held = false;
    }

    /**
     * When the second hand has already reached method_17777 (OFF), the next method_1590 call is
     * skipped once and the mark is reset.
     */
    @Inject(method = "method_1590(Z)V",at = @At(value = "HEAD"), cancellable = true)
    private void stopSimulMine(CallbackInfo ci){
        if (isMining == IsMining.OFF){
            isMining = IsMining.NULL;
            ci.cancel();
        }
    }

    /**
     * Marks which hand's method_1590 got as far as method_17777. stopSimulMine,
     * handleBlockBreaking and continueMining read the mark, so only one hand goes on.
     */
    @Inject(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3965;method_17777()Lnet/minecraft/class_2338;"))
    private void setMiningMain(CallbackInfo ci){
        isMining = isOffhand() ? IsMining.OFF : IsMining.MAIN;
    }

    /**
     * The method_1536 call becomes a field_5808 pass through method_1583. Its result is the
     * attacked flag that pass left.
     */
    @Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1536()Z"))//startAttack
    private boolean startAttackRedirector(class_310 instance){
        startUseItem(class_1268.field_5808,instance);
        // The flag is read and then cleared, so a later call cannot return a stale true.
        boolean temp = attacked;
        attacked = false;
        return temp;
    }




    /**
     * The first method_1583 call in method_1508 runs for field_5810.
     */
    @Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V",ordinal = 0))//startUseItem
    private void startUseItemRedirector(class_310 instance) {
        startUseItem(class_1268.field_5810, instance);
    }

    /**
     * The second method_1583 call runs for field_5808, with held set.
     */
    @Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1583()V", ordinal = 1))//startUseItem
    private void startUseItemRedirector2(class_310 instance) {
        held = true;
        startUseItem(class_1268.field_5808, instance);
    }

    @Unique
    private void startUseItem(class_1268 hand, class_310 instance) {
        // actualHand holds the hand only while method_1583 runs; handArray and checkHand read it
        // during that call.
        actualHand[0] = hand;
        instance.method_1583();
        actualHand[0] = null;
    }

    /**
     * The fourth read of field_1904 in method_1508 reads field_1886 instead, so that check follows
     * the other key.
     */
    @ModifyExpressionValue(method = "method_1508()V",at = @At(value = "FIELD", target = "Lnet/minecraft/class_315;field_1904:Lnet/minecraft/class_304;", ordinal = 3))
    private class_304 swapKeyOrder(class_304 original){
        return client.field_1690.field_1886;
    }

    /**
     * Before method_1590, a held field_5810 pass of method_1583 runs if field_1904 is down,
     * field_1752 is zero and method_6115 is false.
     */
    @Inject(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1590(Z)V"))
    private void mainHandUse(CallbackInfo ci){
        assert client.field_1724 != null;
        if (client.field_1690.field_1904.method_1434() && field_1752 == 0 && !client.field_1724.method_6115()){
            this.held = true;
            startUseItem(class_1268.field_5810,client);
        }
    }

    @Inject(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1590(Z)V"))
    private void handleBlockBreaking(CallbackInfo ci){
        // If the main hand already mined this tick, this clears the mark and skips. After a use it
        // does nothing. Otherwise method_1590 runs for the second hand, breaking only when
        // field_1755 is null, attacked is false, field_1904 is down and method_1613 holds.
        if (isMining == IsMining.MAIN) isMining = IsMining.NULL;
        else if (lastAct != LastAct.USE) offHandMine(client.field_1755 == null && !attacked && client.field_1690.field_1904.method_1434() && client.field_1729.method_1613());
    }

    /**
     * This is the original method_1590 call. It is skipped, and the mark cleared, when the second
     * hand reached method_17777 this tick. It is also skipped after a use, and otherwise runs as
     * before.
     */
    @Redirect(method = "method_1508()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_310;method_1590(Z)V"))
    private void continueMining(class_310 instance, boolean leftClick){
        if (isMining == IsMining.OFF) isMining = IsMining.NULL;
        else if (lastAct != LastAct.USE) client.method_1590(leftClick);
    }

    /**
     * Runs method_1590 with the offhand flag forced on, so the redirects below swap in
     * secondUseCooldown, field_5810 and the game mode's second-hand breaking methods. The caller's
     * flag comes back afterwards.
     */
    @Unique
    private void offHandMine(boolean breaking){
        assert field_1724 != null;
        boolean wasOffhand = isOffhand();
        ((LivingEntityAccess)field_1724).offhand(true);
        client.method_1590(breaking);
        ((LivingEntityAccess)field_1724).offhand(wasOffhand);
    }

    /**
     * The first field_1771 access in method_1590 writes secondUseCooldown instead for the second
     * hand.
     */
    @Redirect(method = "method_1590(Z)V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", ordinal = 0))
    private void missTimeSET(class_310 instance, int value){
        if (isOffhand()) {
            secondUseCooldown = value;
        }
        else instance.field_1771 = value;
    }

    /**
     * The second field_1771 access reads secondUseCooldown for the second hand.
     */
    @ModifyExpressionValue(method = "method_1590(Z)V", at = @At(value = "FIELD", target = "Lnet/minecraft/class_310;field_1771:I", ordinal = 1))
    private int missTimeGET(int original){
        return isOffhand() ? secondUseCooldown : original;
    }

    /**
     * Continued breaking uses the second-hand variant when the flag is set.
     */
    @Redirect(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2902(Lnet/minecraft/class_2338;Lnet/minecraft/class_2350;)Z"))//continue
    private boolean executeContinueDestroyBlock(class_636 instance, class_2338 posBlock, class_2350 directionFacing) {
        if (isOffhand()) return ((MultiPlayerGameModeAccess)instance).dualWielding$continueDestroyBlock(posBlock, directionFacing);
        return instance.method_2902(posBlock, directionFacing);
    }

    /**
     * The hand passed to method_6104 becomes field_5810 for the second hand.
     */
    @ModifyArg(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_746;method_6104(Lnet/minecraft/class_1268;)V"))
    private class_1268 replaceMainHandArg(class_1268 hand){
        return (isOffhand()) ? class_1268.field_5810 : hand;
    }

    /**
     * Stopping also goes to the second-hand variant when the flag is set, so each hand stops only
     * its own breaking.
     */
    @Redirect(method = "method_1590(Z)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_636;method_2925()V"))

    private void stopDestroyBlock(class_636 instance){
        if (isOffhand()) ((MultiPlayerGameModeAccess)instance).dualWielding$stopDestroyBlock();
        else instance.method_2925();
    }


    /**
     * Reads the flag kept on the player through LivingEntityAccess; every hand choice in this
     * class depends on it.
     */
    @Unique
    private boolean isOffhand() {
        assert field_1724 != null;
        return ((LivingEntityAccess)field_1724).isOffhand();
    }

    /**
     * The hand method_1583 works with must be the one startUseItem stored. Otherwise the pass is
     * cancelled and a RuntimeException is thrown, so it never goes on with another hand.
     */
    @Unique
    private void checkHand(class_1268 hand, @Nullable CallbackInfo ci){
        if (hand != actualHand[0]){
            if (ci != null) ci.cancel();
            throw new RuntimeException();
        }
    }
}
