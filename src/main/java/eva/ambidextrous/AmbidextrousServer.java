/*
 * On dedicated servers, captures the local config at startup. Before each connection is
 * configured, it sends the balance mode to clients that can receive BalancePacket, so they can
 * apply the server's balance.
 */
package eva.ambidextrous;

import eva.ambidextrous.config.AmbidextrousConfig;
import eva.ambidextrous.config.enums.BalanceMode;
import eva.ambidextrous.network.BalancePacket;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AmbidextrousServer implements DedicatedServerModInitializer {
  public static final class_2960 BALANCE_PACKET_ID = class_2960.method_43902("eva", "balance");
  public static final String MOD_ID = "ambi-server";
  public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

  /**
   * Fetched once in onInitializeServer; the BEFORE_CONFIGURE listener reads mode and values from
   * this same instance for every connection.
   */
  private static AmbidextrousConfig SERVER_INSTANCE;

  @Override
  public void onInitializeServer() {
    SERVER_INSTANCE = AmbidextrousConfig.getInstance();

    ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.register((handler, server) -> {
      // Clients without the balance channel are sent nothing.
      if (!ServerConfigurationNetworking.canSend(handler, BalancePacket.ID)) return;
      // PRETTY_MUCH_BALANCED sends no packet at all, so such a client keeps no server balance from
      // this listener.
      if (SERVER_INSTANCE.getMode() == BalanceMode.PRETTY_MUCH_BALANCED) return;
        LOGGER.info("sending balance");
      // Only CUSTOM_BALANCE carries the values array; any other mode sends just the mode.
      if (SERVER_INSTANCE.getMode() == BalanceMode.CUSTOM_BALANCE) {
        handler.method_14364(ServerConfigurationNetworking.createS2CPacket(new BalancePacket(
                BalanceMode.CUSTOM_BALANCE,
                SERVER_INSTANCE.getValues())));
      } else {
        handler.method_14364(ServerConfigurationNetworking.createS2CPacket(new BalancePacket(SERVER_INSTANCE.getMode())));
      }
    });

  }
}
