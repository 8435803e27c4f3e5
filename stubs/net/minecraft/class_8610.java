// Stand-in for Minecraft's ServerConfigurationNetworkHandler.
package net.minecraft;

public class class_8610 {
  private final class_2535 connection;

  public class_8610(class_2535 connection) { this.connection = connection; }
  public void method_14364(class_2596<?> packet) { connection.method_10743(packet); }
}
