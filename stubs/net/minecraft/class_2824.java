// Stand-in for Minecraft's PlayerInteractEntityC2SPacket.
package net.minecraft;

public record class_2824(int entityId) implements class_2596<class_2792> {
  public static final class_9139<class_2540, class_2824> CODEC = class_9139.method_56434(class_9135.field_49675, class_2824::entityId, class_2824::new);

  /**
   * The sneaking flag is dropped here.
   */
  public static class_2824 method_34206(class_1297 entity, boolean sneaking) { return new class_2824(entity.method_5628()); }
}
