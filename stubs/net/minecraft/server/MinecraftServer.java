// Stand-in for Minecraft's dedicated server: world, player, the client's join (configuration, then play), tick.
package net.minecraft.server;

import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.*;

public class MinecraftServer implements Executor {
  public final class_3218 world = new class_3218(this);
  public class_3222 player;

  /**
   * Runs the task at once on the calling thread; Minecraft's server queues tasks sent from other
   * threads for its own thread.
   */
  public void execute(Runnable task) { task.run(); }

  public void join(class_310 client) {
    class_2535 connection = new class_2535(client);
    ClientConfigurationConnectionEvents.INIT.listeners.forEach(listener -> listener.onConfigurationInit(new class_8674(), client));
    ServerConfigurationConnectionEvents.BEFORE_CONFIGURE.listeners.forEach(listener -> listener.onSendConfiguration(new class_8610(connection), this));
    player = new class_3222(world);
    world.method_8649(player);
    connection.server = new class_3244(player);
    new class_634(connection).method_11120(client, player.method_5628());
  }

  public void leave(class_310 client) {
    ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(client.method_1562(), client));
  }

  public void method_3748() {
    player.method_5773();
    player.field_13974.method_14264();
  }
}
