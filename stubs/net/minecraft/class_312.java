// Stand-in for Minecraft's Mouse: the window holds the cursor while playing.
package net.minecraft;

public class class_312 {
  public boolean method_1613() { return true; }
}
