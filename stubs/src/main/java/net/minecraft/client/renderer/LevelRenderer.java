// Stand-in for Minecraft's level renderer: counts the chunk rebuilds asked for.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int rebuilds;

    public void allChanged() { rebuilds++; }
}
