// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.*;

public final class PayloadTypeRegistry {
  private static final PayloadTypeRegistry CONFIGURATION_S2C = new PayloadTypeRegistry(), PLAY_C2S = new PayloadTypeRegistry();
  public final Map<class_8710.class_9154<?>, class_9139<class_2540, class_8710>> codecs = new HashMap<>();

  public static PayloadTypeRegistry configurationS2C() { return CONFIGURATION_S2C; }
  public static PayloadTypeRegistry playC2S() { return PLAY_C2S; }

  /**
   * A repeated id replaces the codec here; Fabric throws on duplicates.
   */
  @SuppressWarnings("unchecked")
  public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_2540, T> codec) { codecs.put(id, (class_9139<class_2540, class_8710>) codec); }

  public class_8710 transfer(class_8710 payload) { return class_2535.transfer(codecs.get(payload.method_56479()), payload); }
}
