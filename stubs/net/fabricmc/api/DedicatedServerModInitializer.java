// Stand-in for Fabric Loader's DedicatedServerModInitializer: the "server" entrypoint.
package net.fabricmc.api;

public interface DedicatedServerModInitializer {
  void onInitializeServer();
}
