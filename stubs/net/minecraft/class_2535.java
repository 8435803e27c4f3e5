// Stand-in for Minecraft's ClientConnection: one in-memory link; each packet is encoded and decoded with its codec.
package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class class_2535 {
  private final class_310 client;
  public class_3244 server;

  public class_2535(class_310 client) { this.client = client; }

  /**
   * Delivers the packet at once on this thread, where Minecraft writes it to a network channel.
   */
  public void method_10743(class_2596<?> packet) {
    if (packet instanceof class_2846 action) server.method_12066(transfer(class_2846.field_48207, action));
    if (packet instanceof class_2824 attack) server.method_12062(transfer(class_2824.CODEC, attack));
    if (packet instanceof class_2817 custom) ServerPlayNetworking.receive(server.field_14140, PayloadTypeRegistry.playC2S().transfer(custom.comp_1647()));
    if (packet instanceof class_2658 custom) ClientConfigurationNetworking.receive(client, PayloadTypeRegistry.configurationS2C().transfer(custom.comp_1646()));
  }

  public static <T> T transfer(class_9139<? super class_2540, T> codec, T value) {
    class_2540 buf = new class_2540();
    codec.encode(buf, value);
    return codec.decode(buf);
  }
}
