/*
 * Client-side setup: registers the invert key bind, records whether the "sprintindicator" mod is
 * loaded, and wires connection events. During a connection's configuration phase, the server's
 * BalancePacket is handed to AmbidextrousConfig; on play or configuration disconnect, the stored
 * server config is dropped. isInverted combines the crouch setting with the bind's state, and
 * ConfigInterpreter.checkInversion reads it.
 */
package eva.ambidextrous;

import eva.ambidextrous.config.AmbidextrousConfig;
import eva.ambidextrous.init.ParticleInit;
import eva.ambidextrous.network.BalancePacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidextrousClient implements ClientModInitializer {
  public static final String MOD_ID = "ambi-client";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
  /**
   * Registered through KeyBindingHelper when the class is initialised, so the bind exists once for
   * the whole client run.
   */
  public static final class_304 modBind = KeyBindingHelper.registerKeyBinding(new class_304(
          "Ambidextrous Invert Key",
          class_3675.class_307.field_1668,
          -1,
          class_304.class_11900.field_62558
  ));
  public static final class_2960 ATTACK_PACKET_ID = class_2960.method_43902("eva", "off_attack");
  private static boolean sprintIndicator = false;

  public static boolean sprintIndicator() {
    return sprintIndicator;
  }

  @Override
  public void onInitializeClient() {
    ParticleInit.initClient();

    // Checked once at startup; sprintIndicator() only returns this cached result.
    sprintIndicator = FabricLoader.getInstance().isModLoaded("sprintindicator");

    ClientConfigurationConnectionEvents.INIT.register((handler, client) -> {
        // Registered anew at every configuration INIT; execute hands the payload to the client
        // thread so the config changes there rather than on the network thread.
        ClientConfigurationNetworking.registerGlobalReceiver(BalancePacket.ID, (payload, context) -> {
          context.client().execute(() -> AmbidextrousConfig.onBalanceReceived(payload));
        });
    });
    ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
        LOGGER.info("Removing server config");
        client.execute(AmbidextrousConfig::disconnect);
    });
    ClientConfigurationConnectionEvents.DISCONNECT.register((handler, client) -> {
        LOGGER.info("Removing server config; failed config!");
        client.execute(AmbidextrousConfig::disconnect);
        // Undoes the registration made in INIT, so the next configuration phase can register the
        // receiver afresh.
        ClientConfigurationNetworking.unregisterGlobalReceiver(BalancePacket.ID);
    });
  }

  public static boolean isInverted() {
    // The assert only runs with assertions enabled; callers must call this only while field_1724
    // is set, or the dereference below throws.
    assert class_310.method_1551().field_1724 != null;
    // Crouching inverts only when the config enables it; otherwise the result is purely the bind's
    // method_1434 state.
    if (AmbidextrousConfig.isInvertWithCrouch() && class_310.method_1551().field_1724.method_18276()) {
      return true;
    } else return modBind.method_1434();
  }
}
