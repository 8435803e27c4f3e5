/*
 * Common setup: loads the JSON config, registers particles, and registers the two payload types,
 * balance server-to-client in configuration and attack client-to-server in play. An attack payload
 * carries an entity id, which is resolved in the sender's world on the server thread and passed to
 * the offhand attack through ServerPlayerAccess.
 */
package eva.ambidextrous;

import eva.ambidextrous.access.ServerPlayerAccess;
import eva.ambidextrous.config.JsonConfigHelper;
import eva.ambidextrous.init.ParticleInit;
import eva.ambidextrous.network.AttackPayload;
import eva.ambidextrous.network.BalancePacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidextrousMain implements ModInitializer {
  public static final String MOD_ID = "ambi";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  @Override
  public void onInitialize() {
    JsonConfigHelper.init();
    ParticleInit.initServer();

    PayloadTypeRegistry.configurationS2C().register(BalancePacket.ID, BalancePacket.CODEC);
    PayloadTypeRegistry.playC2S().register(AttackPayload.TYPE, AttackPayload.STREAM_CODEC);

    // The id is read from the payload on the receiving thread; all world access waits for the
    // server thread below.
    ServerPlayNetworking.registerGlobalReceiver(AttackPayload.TYPE, (payload, context) -> {
      int id = payload.entityId();
      context.server().execute(() -> {
        class_3222 player = context.player();
        player.method_14234();
        // An id with no entity in the player's world is ignored, so nothing is attacked.
        if (context.player().method_51469().method_8469(id) == null) return;
        ((ServerPlayerAccess) player).dualWielding$attackOffhand(player.method_51469().method_8469(id));
      });
    });
  }
}
