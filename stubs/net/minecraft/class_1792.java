// Stand-in for Minecraft's Item: hand modifiers, a mining speed, a durability, a block to place.
package net.minecraft;

public class class_1792 {
  final double damage, speed;
  final float mining;
  final int durability;
  final class_2248 block;

  public class_1792(double damage, double speed, float mining, int durability, class_2248 block) {
    this.damage = damage;
    this.speed = speed;
    this.mining = mining;
    this.durability = durability;
    this.block = block;
  }

  public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) { return true; }
}
