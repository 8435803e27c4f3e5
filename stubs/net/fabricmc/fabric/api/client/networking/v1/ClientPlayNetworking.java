// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_2817;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
  /**
   * Sends without first checking for a connection, unlike Fabric, whose send throws an
   * IllegalStateException when not in game.
   */
  public static void send(class_8710 payload) { class_310.method_1551().method_1562().method_52787(new class_2817(payload)); }
}
