// Stand-in for Minecraft's container slot.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public ItemStack item = ItemStack.EMPTY;

    public boolean hasItem() { return !item.isEmpty(); }
}
