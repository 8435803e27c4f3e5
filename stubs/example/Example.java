// The example (the start): the mod on a stand-in server and client in one JVM, joined; a sword hits a zombie.
package example;

import eva.ambidextrous.config.AmbidextrousConfig;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Example {
  public static class_310 client;
  public static MinecraftServer server;

  public static void start() throws ReflectiveOperationException {
    FabricLoader.getInstance().launch();
    client = new class_310();
    server = new MinecraftServer();
    server.join(client);
  }

  public static class_1309 zombie() {
    class_1309 zombie = new class_1309(server.world), seen = new class_1309(client.field_1687);
    server.world.method_8649(zombie);
    seen.method_5838(zombie.method_5628());
    client.field_1687.method_8649(seen);
    client.field_1765 = new class_3966(seen);
    return zombie;
  }

  public static void give(class_1268 hand, class_1792 item) {
    for (class_1657 player : new class_1657[] {server.player, client.field_1724}) player.method_6122(hand, item == null ? class_1799.field_8037 : new class_1799(item));
    tick(1);
  }

  public static void press(class_304 key) {
    key.method_23481(true);
    tick(1);
    key.method_23481(false);
    tick(1);
  }

  public static void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      client.method_1574();
      server.method_3748();
    }
  }

  public static void main(String[] args) throws ReflectiveOperationException {
    start();
    class_1309 zombie = zombie();
    give(class_1268.field_5808, class_1802.field_8802);
    for (int i = 1; i <= 2; i++) {
      press(client.field_1690.field_1886);
      System.out.println(AmbidextrousConfig.getInstance().getMode() + " balance, hit " + i + ": zombie health " + zombie.method_6032());
    }
  }
}
