/*
 * Adds the offhand attack and balances the player's attacks. dualWielding$attackOffhand runs the
 * vanilla method_7324 with the entity flag and the equipment trade both set, then restores them.
 * Inside it, the damage read goes through modifyDamage with the trade briefly off, the method_7279
 * result goes through modifyASpd for the flagged hand, and the sweep particle becomes
 * OFFHAND_SWEEP.
 */
package eva.ambidextrous.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import eva.ambidextrous.access.EntityEquipmentAccess;
import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.access.PlayerAccess;
import eva.ambidextrous.access.ServerPlayerAccess;
import eva.ambidextrous.config.ConfigInterpreter;
import eva.ambidextrous.init.ParticleInit;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2394;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The offhand attack: the player's own attack, with the offhand flag set (the offhand item's
 * attributes) and the hands traded (its wear and sweep). The balance scales either hand's attack.
 */
@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 implements PlayerAccess, ServerPlayerAccess {
  /**
   * Only lets the class compile as a class_1309 subclass with access to its equipment field.
   */
  protected PlayerMixin(class_1937 world) {
    super(world);
  }

  @Override
  public void dualWielding$attackOffhand(class_1297 entity) {
    // Each flag's earlier value is kept and put back in reverse order, so a call made while
    // already in offhand mode leaves it on.
    boolean wasOffhand = ((LivingEntityAccess) this).offhand(true);
    boolean traded = ((EntityEquipmentAccess) equipment).offhand(true);
    ((class_1657) (Object) this).method_7324(entity);
    ((EntityEquipmentAccess) equipment).offhand(traded);
    ((LivingEntityAccess) this).offhand(wasOffhand);
  }

  // modifyDamage reads the hands as they are, not traded.
  @ModifyExpressionValue(method = "method_7324", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_26825(Lnet/minecraft/class_1320;)D"))
  private double balanceDamage(double damage) {
    boolean traded = ((EntityEquipmentAccess) equipment).offhand(false);
    // The attribute double is narrowed to float for the interpreter and widened on return. In the
    // tests, a sword's 7 beside an empty offhand becomes 8.4 under the default balance.
    float balanced = ConfigInterpreter.modifyDamage((float) damage, (class_1657) (Object) this);
    ((EntityEquipmentAccess) equipment).offhand(traded);
    return balanced;
  }

  @ModifyReturnValue(method = "method_7279", at = @At("RETURN"))
  private float balanceAttackSpeed(float ticks) {
    // The hand follows the entity flag, not the equipment trade, so main-hand cooldowns get the
    // main-hand divisor.
    class_1268 hand = ((LivingEntityAccess) this).isOffhand() ? class_1268.field_5810 : class_1268.field_5808;
    return ConfigInterpreter.modifyASpd(ticks, (class_1657) (Object) this, hand);
  }

  @ModifyArg(method = "method_7263", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_14199(Lnet/minecraft/class_2394;DDDIDDDD)I"), index = 0)
  private class_2394 offhandSweep(class_2394 particle) {
    return ((LivingEntityAccess) this).isOffhand() ? ParticleInit.OFFHAND_SWEEP : particle;
  }
}
