// Stand-in for Minecraft's block registry: the blocks the mod and the stand-in world use.
package net.minecraft.world.level.block;

import net.minecraft.tags.FluidTags;

public final class Blocks {
    public static final Block AIR = new Block("Air", 0f, null, false, null);
    public static final Block WATER = new Block("Water", 100f, null, false, FluidTags.WATER);
    public static final Block STONE = ore("Stone");
    public static final Block COAL_ORE = ore("Coal Ore");
    public static final Block DEEPSLATE_COAL_ORE = ore("Deepslate Coal Ore");
    public static final Block IRON_ORE = ore("Iron Ore");
    public static final Block DEEPSLATE_IRON_ORE = ore("Deepslate Iron Ore");
    public static final Block COPPER_ORE = ore("Copper Ore");
    public static final Block DEEPSLATE_COPPER_ORE = ore("Deepslate Copper Ore");
    public static final Block GOLD_ORE = ore("Gold Ore");
    public static final Block DEEPSLATE_GOLD_ORE = ore("Deepslate Gold Ore");
    public static final Block NETHER_GOLD_ORE = ore("Nether Gold Ore");
    public static final Block REDSTONE_ORE = ore("Redstone Ore");
    public static final Block DEEPSLATE_REDSTONE_ORE = ore("Deepslate Redstone Ore");
    public static final Block LAPIS_ORE = ore("Lapis Lazuli Ore");
    public static final Block DEEPSLATE_LAPIS_ORE = ore("Deepslate Lapis Lazuli Ore");
    public static final Block DIAMOND_ORE = ore("Diamond Ore");
    public static final Block DEEPSLATE_DIAMOND_ORE = ore("Deepslate Diamond Ore");
    public static final Block EMERALD_ORE = ore("Emerald Ore");
    public static final Block DEEPSLATE_EMERALD_ORE = ore("Deepslate Emerald Ore");
    public static final Block NETHER_QUARTZ_ORE = ore("Nether Quartz Ore");
    public static final Block ANCIENT_DEBRIS = ore("Ancient Debris");
    public static final Block SPAWNER = ore("Spawner");
    public static final Block CHEST = wood("Chest");
    public static final Block TRAPPED_CHEST = wood("Trapped Chest");
    public static final Block BARREL = wood("Barrel");
    public static final Block ENDER_CHEST = ore("Ender Chest");

    private Blocks() {}

    /**
     * Every block made here gets hardness 3; Minecraft gives stone 1.5, deepslate ores 4.5,
     * spawners 5, ender chests 22.5 and ancient debris 30.
     */
    private static Block ore(String name) { return new Block(name, 3f, "pickaxe", true, null); }
    private static Block wood(String name) { return new Block(name, 2.5f, "axe", true, null); }
}
