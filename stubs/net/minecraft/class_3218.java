// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
  public final List<class_2394> sentParticles = new ArrayList<>();
  private final MinecraftServer server;

  public class_3218(MinecraftServer server) { this.server = server; }
  public MinecraftServer method_8503() { return server; }

  /**
   * Records the particle and returns 1; Minecraft sends it to nearby players and returns how many
   * received it.
   */
  public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    sentParticles.add(particle);
    return 1;
  }
}
