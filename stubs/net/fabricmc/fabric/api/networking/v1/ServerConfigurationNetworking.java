// Stand-in for Fabric API's ServerConfigurationNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.minecraft.*;

public final class ServerConfigurationNetworking {
  // The client announces the payload types it has a receiver for.
  public static boolean canSend(class_8610 handler, class_8710.class_9154<?> type) { return ClientConfigurationNetworking.RECEIVERS.containsKey(type); }
  public static class_2596<?> createS2CPacket(class_8710 payload) { return new class_2658(payload); }
}
