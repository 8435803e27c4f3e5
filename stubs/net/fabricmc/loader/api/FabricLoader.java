// Stand-in for Fabric Loader's FabricLoader: config dir, loaded mod, and the launch of fabric.mod.json's entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.*;

public final class FabricLoader {
  private static final FabricLoader INSTANCE = new FabricLoader();
  private final Mod mod = new Gson().fromJson(new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json")), Mod.class);

  private record Mod(String id, Map<String, List<String>> entrypoints) {}

  public static FabricLoader getInstance() { return INSTANCE; }
  /**
   * Only this mod's id counts as loaded; Fabric Loader also lists the game and other mods.
   */
  public boolean isModLoaded(String id) { return mod.id().equals(id); }
  public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")); }

  // Both sides share this JVM: main, then client and server.
  public void launch() throws ReflectiveOperationException {
    for (String side : List.of("main", "client", "server")) {
      for (String name : mod.entrypoints().get(side)) {
        Object entrypoint = Class.forName(name).getConstructor().newInstance();
        if (entrypoint instanceof ModInitializer main) main.onInitialize();
        if (entrypoint instanceof ClientModInitializer client) client.onInitializeClient();
        if (entrypoint instanceof DedicatedServerModInitializer server) server.onInitializeServer();
      }
    }
  }
}
