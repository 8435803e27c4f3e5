/*
 * Carries one extra boolean on the player-action packet, written after the packet's own fields and
 * read back last by its buffer constructor.
 */
package eva.ambidextrous.mixin;

import eva.ambidextrous.access.ServerboundPlayerActionPacketAccess;

import net.minecraft.class_2540;
import net.minecraft.class_2846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The offhanded flag travels after the packet's own fields. */
@Mixin(class_2846.class)
public class ServerboundPlayerActionPacketMixin implements ServerboundPlayerActionPacketAccess {
  /**
   * False unless setOffhanded is called; ServerGamePacketListenerImplMixin reads it.
   */
  @Unique private boolean offhanded;

  @Override
  public void setOffhanded(boolean offhanded) {
    this.offhanded = offhanded;
  }

  @Override
  public boolean getOffhanded() {
    return offhanded;
  }

  @Inject(method = "*(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
  private void writeOffhanded(class_2540 buf, CallbackInfo ci) {
    // Write and read must stay paired and last in the buffer, or the flag is taken from the wrong
    // byte.
    buf.writeBoolean(offhanded);
  }

  @Inject(method = "<init>(Lnet/minecraft/class_2540;)V", at = @At("TAIL"))
  private void readOffhanded(class_2540 buf, CallbackInfo ci) {
    offhanded = buf.readBoolean();
  }
}
