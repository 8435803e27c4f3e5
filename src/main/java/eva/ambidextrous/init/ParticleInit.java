/*
 * Creates one simple particle type, registers it as eva:offhand_sweep in class_7923.field_41180,
 * and gives it class_645.class_646 as its client factory.
 */
package eva.ambidextrous.init;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_645;
import net.minecraft.class_7923;

/** The offhand's sweep particle, drawn as the game's sweep attack. */
public class ParticleInit {
  /**
   * PlayerMixin puts this type into the sweep particle call during offhand attacks.
   */
  public static final class_2400 OFFHAND_SWEEP = FabricParticleTypes.simple();

  public static void initServer() {
    class_2378.method_10230(class_7923.field_41180, class_2960.method_43902("eva", "offhand_sweep"), OFFHAND_SWEEP);
  }

  public static void initClient() {
    ParticleFactoryRegistry.getInstance().register(OFFHAND_SWEEP, class_645.class_646::new);
  }
}
