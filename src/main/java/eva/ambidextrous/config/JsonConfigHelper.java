/*
 * Loads ambidextrous.json from the Fabric config dir into AmbidextrousConfig.INSTANCE, or writes
 * that instance out when the file is absent.
 */
package eva.ambidextrous.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import eva.ambidextrous.AmbidextrousMain;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class JsonConfigHelper {
  // ConfigInterpreter keeps the one instance.
  private static final Gson GSON = new GsonBuilder().setPrettyPrinting()
          .registerTypeAdapter(AmbidextrousConfig.class, (InstanceCreator<AmbidextrousConfig>) type -> AmbidextrousConfig.INSTANCE)
          .create();

  /** Reads the config file, or writes the defaults where there is none. */
  public static void init() {
    Path file = FabricLoader.getInstance().getConfigDir().resolve("ambidextrous.json");
    try {
      if (Files.exists(file)) {
        // The instance creator hands Gson the existing INSTANCE, so this fills it in place. Keys
        // absent from the file keep their current values rather than the defaults.
        GSON.fromJson(Files.readString(file), AmbidextrousConfig.class);
      } else {
        Files.createDirectories(file.getParent());
        // Writes INSTANCE as it stands, which is the defaults only if nothing was read before.
        Files.writeString(file, GSON.toJson(AmbidextrousConfig.INSTANCE));
      }
    } catch (IOException e) {
      // Only IO failures are caught here; they are logged and INSTANCE keeps what it had.
      AmbidextrousMain.LOGGER.error("Could not read or write {}", file, e);
    }
  }
}
