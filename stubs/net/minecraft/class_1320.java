// Stand-in for Minecraft's EntityAttribute, with a player's base value.
package net.minecraft;

public record class_1320(double base) {}
