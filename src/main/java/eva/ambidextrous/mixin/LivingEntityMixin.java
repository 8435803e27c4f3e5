/*
 * Keeps an offhand flag for each living entity, and an attribute container built from its offhand
 * stack. While the flag is set, method_6127 returns that container, so attribute reads see the
 * offhand item's modifiers. After each equipment update the container is rebuilt if the offhand
 * slot changed, and players are passed to ConfigInterpreter.handFixer.
 */
package eva.ambidextrous.mixin;

import eva.ambidextrous.access.LivingEntityAccess;
import eva.ambidextrous.config.ConfigInterpreter;

import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_5131;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The offhand flag, and the offhand item's attributes, which answer reads while it is set. */
@Mixin(class_1309.class)
public class LivingEntityMixin implements LivingEntityAccess {
  @Unique private boolean offhand;
  /**
   * Empty until the first offhand change.
   */
  @Unique private class_5131 offhandAttributes = new class_5131();

  @Override
  public boolean offhand(boolean offhand) {
    boolean previous = this.offhand;
    this.offhand = offhand;
    return previous;
  }

  @Override
  public class_5131 offhandAttributes() {
    return offhandAttributes;
  }

  @Override
  public boolean isOffhand() {
    return offhand;
  }

  @Inject(method = "method_6127", at = @At("HEAD"), cancellable = true)
  private void readOffhandAttributes(CallbackInfoReturnable<class_5131> cir) {
    if (offhand) cir.setReturnValue(offhandAttributes);
  }

  // Each tick, after the equipment changes: a new offhand stack brings its hand modifiers.
  @Inject(method = "method_30129", at = @At("RETURN"))
  private void equipmentChanged(CallbackInfoReturnable<Map<class_1304, class_1799>> cir) {
    class_1309 self = (class_1309) (Object) this;
    if (cir.getReturnValue().containsKey(class_1304.field_6171)) {
      class_5131 attributes = new class_5131();
      // Takes the offhand stack's modifiers for the main-hand slot, so the item counts as if held
      // in the main hand. A new container replaces the old one, which drops the previous item's
      // modifiers.
      self.method_6079().method_57354(class_1304.field_6173, (attribute, modifier) -> attributes.method_26842(attribute).method_26835(modifier));
      offhandAttributes = attributes;
    }
    if (self instanceof class_1657 player) ConfigInterpreter.handFixer(player);
  }
}
