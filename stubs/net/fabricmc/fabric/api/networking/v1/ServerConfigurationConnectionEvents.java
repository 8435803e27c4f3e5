// Stand-in for Fabric API's ServerConfigurationConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_8610;
import net.minecraft.server.MinecraftServer;

public final class ServerConfigurationConnectionEvents {
  public static final Event<Configure> BEFORE_CONFIGURE = new Event<>();

  public interface Configure {
    void onSendConfiguration(class_8610 handler, MinecraftServer server);
  }
}
