// Stand-in for Minecraft's item: a name, and the tool kind and speed it mines with.
package net.minecraft.world.item;

public class Item {
    final String name;
    final String tool;
    final float speed;

    public Item(String name, String tool, float speed) {
        this.name = name;
        this.tool = tool;
        this.speed = speed;
    }
}
