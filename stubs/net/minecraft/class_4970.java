// Stand-in for Minecraft's AbstractBlock and its state: hardness, tool need, break progress per tick.
package net.minecraft;

public abstract class class_4970 {
  final float hardness;
  final boolean toolRequired;

  protected class_4970(float hardness, boolean toolRequired) {
    this.hardness = hardness;
    this.toolRequired = toolRequired;
  }

  /**
   * Lacks Minecraft's zero result for unbreakable blocks (hardness -1), so they give negative
   * progress here.
   */
  public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
    return player.method_7351(state) / state.method_26214(world, pos) / (player.method_7305(state) ? 30 : 100);
  }

  public abstract static class class_4971 {
    private final class_2248 block;

    protected class_4971(class_2248 block) { this.block = block; }
    public boolean method_26215() { return block == class_2246.field_10124; }
    public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }
    public boolean method_29291() { return block.toolRequired; }
    public float method_26165(class_1657 player, class_1922 world, class_2338 pos) { return block.method_9594((class_2680) this, player, world, pos); }
  }
}
