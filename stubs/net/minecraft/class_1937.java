// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1937 implements class_1922 {
  private final Map<class_2338, class_2680> blocks = new HashMap<>();
  private final Map<Integer, class_1297> entities = new HashMap<>();

  @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }
  public void method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); }
  /**
   * The move flag is ignored here, unlike Minecraft, which turns it into a block-update flag.
   */
  public boolean method_8650(class_2338 pos, boolean move) { return blocks.remove(pos) != null; }
  public class_1297 method_8469(int id) { return entities.get(id); }
  public void method_8649(class_1297 entity) { entities.put(entity.method_5628(), entity); }
}
