// Stand-in for Fabric API's ClientConfigurationNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientConfigurationNetworking {
  public static final Map<class_8710.class_9154<?>, ConfigurationPayloadHandler<class_8710>> RECEIVERS = new HashMap<>();

  /**
   * A second registration of a type replaces the handler here; Fabric API keeps the first and
   * returns false.
   */
  @SuppressWarnings("unchecked")
  public static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
    RECEIVERS.put(type, (ConfigurationPayloadHandler<class_8710>) handler);
  }

  public static void unregisterGlobalReceiver(class_8710.class_9154<?> type) { RECEIVERS.remove(type); }

  public static void receive(class_310 client, class_8710 payload) { RECEIVERS.get(payload.method_56479()).receive(payload, new Context(client)); }

  public interface ConfigurationPayloadHandler<T extends class_8710> {
    void receive(T payload, Context context);
  }

  public record Context(class_310 client) {}
}
