// Stand-in for Minecraft's item registry: the items the mod and the stand-in world use.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("Air", null, 1f);
    public static final Item TOTEM_OF_UNDYING = new Item("Totem of Undying", null, 1f);
    public static final Item DIAMOND_PICKAXE = new Item("Diamond Pickaxe", "pickaxe", 8f);

    private Items() {}
}
