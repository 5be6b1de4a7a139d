package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ore xray. Non-whitelisted terrain is drawn with a configurable opacity;
 * toggling the module or changing the opacity refreshes the world.
 */
public final class Xray extends Module {

    private final Map<Block, BoolSetting> ores = new LinkedHashMap<>();
    public final NumberSetting opacity = add(new NumberSetting("Terrain opacity",
            "Opacity of non-whitelisted terrain (0 hides it)", 50, 0, 255, 0));

    private int lastOpacity = -1;

    public Xray() {
        super("Xray", "Shows selected ores through terrain", Category.RENDER);
        addOre("Coal", Blocks.COAL_ORE);
        addOre("Deepslate coal", Blocks.DEEPSLATE_COAL_ORE);
        addOre("Iron", Blocks.IRON_ORE);
        addOre("Deepslate iron", Blocks.DEEPSLATE_IRON_ORE);
        addOre("Copper", Blocks.COPPER_ORE);
        addOre("Deepslate copper", Blocks.DEEPSLATE_COPPER_ORE);
        addOre("Gold", Blocks.GOLD_ORE);
        addOre("Deepslate gold", Blocks.DEEPSLATE_GOLD_ORE);
        addOre("Nether gold", Blocks.NETHER_GOLD_ORE);
        addOre("Redstone", Blocks.REDSTONE_ORE);
        addOre("Deepslate redstone", Blocks.DEEPSLATE_REDSTONE_ORE);
        addOre("Lapis", Blocks.LAPIS_ORE);
        addOre("Deepslate lapis", Blocks.DEEPSLATE_LAPIS_ORE);
        addOre("Diamond", Blocks.DIAMOND_ORE);
        addOre("Deepslate diamond", Blocks.DEEPSLATE_DIAMOND_ORE);
        addOre("Emerald", Blocks.EMERALD_ORE);
        addOre("Deepslate emerald", Blocks.DEEPSLATE_EMERALD_ORE);
        addOre("Nether quartz", Blocks.NETHER_QUARTZ_ORE);
        addOre("Ancient debris", Blocks.ANCIENT_DEBRIS);
    }

    private void addOre(String name, Block block) {
        ores.put(block, add(new BoolSetting(name, "Show this ore through terrain", true)));
    }

    @Override
    public void onEnable() {
        refreshChunks(); // terrain opacity must rebuild chunks when *toggled*
    }

    @Override
    public void onDisable() {
        refreshChunks();
    }

    @Override
    public void onTick() {
        // terrain opacity only rebuilds chunks when the slider changes,
        // not every tick
        if (opacity.getInt() != lastOpacity) refreshChunks();
    }

    private void refreshChunks() {
        lastOpacity = opacity.getInt();
        if (mc().levelRenderer != null) mc().levelRenderer.allChanged();
    }

    public boolean isWhitelisted(BlockState state) {
        BoolSetting s = ores.get(state.getBlock());
        return s != null && s.get();
    }

    /** Alpha override for terrain rendering; -1 means "don't touch". */
    public int terrainAlpha(BlockState state) {
        return isEnabled() && !isWhitelisted(state) ? opacity.getInt() : -1;
    }

}
