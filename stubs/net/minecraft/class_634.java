// Stand-in for Minecraft's ClientPlayNetworkHandler.
package net.minecraft;

public class class_634 {
  private final class_2535 connection;

  public class_634(class_2535 connection) { this.connection = connection; }
  public void method_52787(class_2596<?> packet) { connection.method_10743(packet); }

  /**
   * Builds only the world, player and manager; Minecraft's version reads a join packet.
   */
  public void method_11120(class_310 client, int playerId) {
    client.field_1687 = new class_638();
    client.field_1724 = new class_746(client.field_1687, this);
    client.field_1724.method_5838(playerId);
    client.field_1761 = new class_636(client, this);
  }
}
