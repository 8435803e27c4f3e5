/*
 * Gives each equipment object a flag that, while set, rewrites the slot argument of method_66659
 * so the main-hand and offhand slots stand in for each other. PlayerMixin sets it around the
 * offhand attack.
 */
package eva.ambidextrous.mixin;

import eva.ambidextrous.access.EntityEquipmentAccess;

import net.minecraft.class_10630;
import net.minecraft.class_1304;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** While set, the main-hand and offhand stacks trade places. */
@Mixin(class_10630.class)
public class EntityEquipmentMixin implements EntityEquipmentAccess {
  @Unique private boolean offhand;

  @Override
  public boolean offhand(boolean offhand) {
    // Returns the old value so callers can put it back, which keeps nested set-and-restore pairs
    // correct.
    boolean previous = this.offhand;
    this.offhand = offhand;
    return previous;
  }

  @Override
  public boolean isOffhand() {
    return offhand;
  }

  @ModifyVariable(method = "method_66659", at = @At("HEAD"), argsOnly = true)
  private class_1304 tradeHands(class_1304 slot) {
    if (!offhand) return slot;
    if (slot == class_1304.field_6173) return class_1304.field_6171;
    return slot == class_1304.field_6171 ? class_1304.field_6173 : slot;
  }
}
