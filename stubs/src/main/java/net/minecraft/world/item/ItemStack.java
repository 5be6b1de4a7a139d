// Stand-in for Minecraft's item stack.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Block block) { this(block.asItem(), 1); }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean isEmpty() { return count <= 0 || item == Items.AIR; }

    public float getDestroySpeed(BlockState state) {
        // Matches tool kind by name; Minecraft uses the item's tool rules.
        return item.tool != null && item.tool.equals(state.getBlock().tool) ? item.speed : 1f;
    }
}
