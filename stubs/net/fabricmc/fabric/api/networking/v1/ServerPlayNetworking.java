// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
  public static final Map<class_8710.class_9154<?>, PlayPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

  /**
   * Replaces any earlier receiver for the type; Fabric keeps it and returns false.
   */
  @SuppressWarnings("unchecked")
  public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
    RECEIVERS.put(type, (PlayPayloadHandler<class_8710>) handler);
  }

  public static void receive(class_3222 player, class_8710 payload) {
    RECEIVERS.get(payload.method_56479()).receive(payload, new Context(player.method_51469().method_8503(), player));
  }

  public interface PlayPayloadHandler<T extends class_8710> {
    void receive(T payload, Context context);
  }

  public record Context(MinecraftServer server, class_3222 player) {}
}
