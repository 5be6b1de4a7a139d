package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.util.Projection;
import de.valsarel.client.util.R2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Highlights blocks of the configured types near the player through walls - chests, spawners,
 * ores. Each hit is drawn as a tinted, outlined 2D box together with an optional labelled card:
 * block icon, name and distance.
 */
public class BlockEsp extends Module {

    private final BoolSetting diamond = add(new BoolSetting("Diamonds", "Diamanterz", true));
    private final BoolSetting netherite = add(new BoolSetting("Netherite", "Ancient debris", true));
    private final BoolSetting emerald = add(new BoolSetting("Emeralds", "Emerald ore", true));
    private final BoolSetting gold = add(new BoolSetting("Gold", "Gold ore", true));
    private final BoolSetting iron = add(new BoolSetting("Iron", "Iron ore", false));
    private final BoolSetting redstone = add(new BoolSetting("Redstone", "Redstoneerz", false));
    private final BoolSetting lapis = add(new BoolSetting("Lapis", "Lapiserz", false));
    private final BoolSetting coal = add(new BoolSetting("Coal", "Coal ore", false));
    private final BoolSetting chests = add(new BoolSetting("Truhen", "Truhen, Fallentruhen, Endertruhen, Faesser", true));
    private final BoolSetting spawner = add(new BoolSetting("Spawner", "Monsterspawner", true));

    private final BoolSetting fill = add(new BoolSetting("Fuellung", "Kasten leicht ausfuellen", true));

    private final BoolSetting labels = add(new BoolSetting("Labels", "Show block name and distance", true));
    private final BoolSetting icons = add(new BoolSetting("Icons", "Blocksymbol in der Beschriftung", true));
    private final NumberSetting labelCount = add(new NumberSetting("Label count", "Number of nearby blocks to label", 16, 1, 64, 0));

    private final NumberSetting range = add(new NumberSetting("Range", "Search radius in blocks", 32, 8, 96, 0));
    private final NumberSetting limit = add(new NumberSetting("Max blocks", "Maximum number of blocks to display", 256, 32, 1024, 0));
    private final NumberSetting interval = add(new NumberSetting("Interval", "Ticks between searches", 10, 2, 40, 0));

    private final List<Hit> hits = new ArrayList<>();
    private final Map<Block, ItemStack> stackCache = new HashMap<>();
    private final Map<Block, String> nameCache = new HashMap<>();
    private final Map<BlockState, AABB> shapeCache = new HashMap<>();
    private int timer;

    public BlockEsp() {
        super("BlockESP", "Highlights ores, chests, and spawners through walls", Category.RENDER);
        icons.onlyIf(labels::get);
        labelCount.onlyIf(labels::get);
    }

    @Override
    public void onDisable() {
        hits.clear();
    }

    private Map<Block, Integer> targets() {
        HashMap<Block, Integer> targets = new HashMap<>();
        if (diamond.get()) {
            targets.put(Blocks.DIAMOND_ORE, 0xFF4DEDD9);
            targets.put(Blocks.DEEPSLATE_DIAMOND_ORE, 0xFF4DEDD9);
        }
        if (netherite.get()) {
            targets.put(Blocks.ANCIENT_DEBRIS, 0xFFD98A5F);
        }
        if (emerald.get()) {
            targets.put(Blocks.EMERALD_ORE, 0xFF3DE07A);
            targets.put(Blocks.DEEPSLATE_EMERALD_ORE, 0xFF3DE07A);
        }
        if (gold.get()) {
            targets.put(Blocks.GOLD_ORE, 0xFFFFD24A);
            targets.put(Blocks.DEEPSLATE_GOLD_ORE, 0xFFFFD24A);
            targets.put(Blocks.NETHER_GOLD_ORE, 0xFFFFD24A);
        }
        if (iron.get()) {
            targets.put(Blocks.IRON_ORE, 0xFFE8C4AE);
            targets.put(Blocks.DEEPSLATE_IRON_ORE, 0xFFE8C4AE);
        }
        if (redstone.get()) {
            targets.put(Blocks.REDSTONE_ORE, 0xFFFF4D4D);
            targets.put(Blocks.DEEPSLATE_REDSTONE_ORE, 0xFFFF4D4D);
        }
        if (lapis.get()) {
            targets.put(Blocks.LAPIS_ORE, 0xFF4D7BFF);
            targets.put(Blocks.DEEPSLATE_LAPIS_ORE, 0xFF4D7BFF);
        }
        if (coal.get()) {
            targets.put(Blocks.COAL_ORE, 0xFF7A7A8C);
            targets.put(Blocks.DEEPSLATE_COAL_ORE, 0xFF7A7A8C);
        }
        if (chests.get()) {
            targets.put(Blocks.CHEST, 0xFFE0A64D);
            targets.put(Blocks.TRAPPED_CHEST, 0xFFE0A64D);
            targets.put(Blocks.ENDER_CHEST, 0xFF9B5DE5);
            targets.put(Blocks.BARREL, 0xFFC98F4A);
        }
        if (spawner.get()) {
            targets.put(Blocks.SPAWNER, 0xFFB34DFF);
        }
        return targets;
    }

    @Override
    public void onTick() {
        if (--timer > 0) return;
        timer = interval.getInt();
        scan();
    }

    private void scan() {
        ClientLevel level = mc().level;
        LocalPlayer player = mc().player;
        if (level == null || player == null) return;
        Map<Block, Integer> targets = targets();
        hits.clear();
        if (targets.isEmpty()) return;
        int radius = range.getInt();
        int playerY = (int) Math.floor(player.getY());
        int chunkRadius = (radius >> 4) + 1;
        int baseChunkX = (int) Math.floor(player.getX()) >> 4;
        int baseChunkZ = (int) Math.floor(player.getZ()) >> 4;
        double maxDist = (double) radius * radius;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int cx = -chunkRadius; cx <= chunkRadius; cx++) {
            for (int cz = -chunkRadius; cz <= chunkRadius; cz++) {
                LevelChunk chunk = level.getChunk(baseChunkX + cx, baseChunkZ + cz);
                if (chunk == null) continue;
                LevelChunkSection[] sections = chunk.getSections();
                for (int si = 0; si < sections.length; si++) {
                    LevelChunkSection section = sections[si];
                    if (section == null || section.hasOnlyAir()) continue;
                    int sectionMinY = (level.getMinSectionY() + si) << 4;
                    if (sectionMinY + 15 < playerY - radius || sectionMinY > playerY + radius) continue;
                    // Cheap per-section palette check before touching individual blocks.
                    if (!section.maybeHas(state -> targets.containsKey(state.getBlock()))) continue;
                    int originX = (baseChunkX + cx) << 4;
                    int originZ = (baseChunkZ + cz) << 4;
                    for (int y = 0; y < 16; y++) {
                        for (int x = 0; x < 16; x++) {
                            for (int z = 0; z < 16; z++) {
                                BlockState state = section.getBlockState(x, y, z);
                                Integer color = targets.get(state.getBlock());
                                if (color == null) continue;
                                int bx = originX + x;
                                int by = sectionMinY + y;
                                int bz = originZ + z;
                                double dx = bx + 0.5 - player.getX();
                                double dy = by + 0.5 - player.getY();
                                double dz = bz + 0.5 - player.getZ();
                                double distSq = dx * dx + dy * dy + dz * dz;
                                if (distSq > maxDist) continue;
                                cursor.set(bx, by, bz);
                                Hit hit = new Hit(bx, by, bz, color, state.getBlock(), shapeOf(level, state, cursor));
                                hit.distance = distSq;
                                hits.add(hit);
                            }
                        }
                    }
                }
            }
        }
        hits.sort((a, b) -> Double.compare(a.distance, b.distance));
        int max = limit.getInt();
        if (hits.size() > max) hits.subList(max, hits.size()).clear();
    }

    private AABB shapeOf(ClientLevel level, BlockState state, BlockPos pos) {
        AABB cached = shapeCache.get(state);
        if (cached != null) return cached;
        AABB box = new AABB(0, 0, 0, 1, 1, 1);
        try {
            VoxelShape shape = state.getShape(level, pos);
            if (!shape.isEmpty()) box = shape.bounds();
        } catch (Exception ignored) {
        }
        shapeCache.put(state, box);
        return box;
    }

    private ItemStack stackOf(Block block) {
        ItemStack stack = stackCache.get(block);
        if (stack == null) {
            stack = new ItemStack(block);
            stackCache.put(block, stack);
        }
        return stack;
    }

    private String nameOf(Block block) {
        String name = nameCache.get(block);
        if (name == null) {
            name = block.getName().getString();
            nameCache.put(block, name);
        }
        return name;
    }

    @Override
    public void onRender2D(GuiGraphicsExtractor graphics, float partialTicks) {
        if (mc().level == null || mc().player == null) return;
        int labelled = 0;
        int maxLabels = labels.get() ? labelCount.getInt() : 0;
        for (Hit hit : hits) {
            AABB box = hit.shape;
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            boolean any = true;
            for (int i = 0; i < 8; i++) {
                double x = hit.x + ((i & 1) == 0 ? box.minX : box.maxX);
                double y = hit.y + ((i & 2) == 0 ? box.minY : box.maxY);
                double z = hit.z + ((i & 4) == 0 ? box.minZ : box.maxZ);
                float[] p = Projection.project(new Vec3(x, y, z), graphics);
                if (p == null) {
                    any = false;
                    break;
                }
                minX = Math.min(minX, p[0]);
                maxX = Math.max(maxX, p[0]);
                minY = Math.min(minY, p[1]);
                maxY = Math.max(maxY, p[1]);
            }
            if (!any || maxX < 0 || maxY < 0 || minX > graphics.guiWidth() || minY > graphics.guiHeight()) continue;
            float w = maxX - minX;
            float h = maxY - minY;
            if (w < 1 || h < 1) continue;
            if (fill.get()) {
                R2D.rect(graphics, minX, minY, w, h, R2D.alpha(hit.color, 0.14f));
            }
            R2D.outline(graphics, minX, minY, w, h, hit.color);
            if (labelled < maxLabels) {
                drawLabel(graphics, hit, minX + w / 2.0f, minY);
                labelled++;
            }
        }
    }

    private void drawLabel(GuiGraphicsExtractor graphics, Hit hit, double centerX, double topY) {
        ItemStack stack = stackOf(hit.block);
        String name = nameOf(hit.block) + "  " + (int) Math.round(Math.sqrt(hit.distance)) + "m";
        boolean icon = icons.get() && !stack.isEmpty();
        double textWidth = R2D.textWidth(name);
        double height = icon ? 18 : 13;
        double width = textWidth + 8 + (icon ? 18 : 0);
        double x = centerX - width / 2.0;
        double y = topY - height - 3;
        R2D.roundRect(graphics, x, y, width, height, 3, 0xB4090910);
        R2D.roundRect(graphics, x, y, 2, height, 1, hit.color);
        if (icon) {
            graphics.item(stack, (int) Math.round(x + 4), (int) Math.round(y + 1));
        }
        R2D.text(graphics, name, x + (icon ? 22 : 5), y + height / 2.0 - 4, hit.color);
    }

    @Override
    public String info() {
        return hits.isEmpty() ? null : String.valueOf(hits.size());
    }

    private static final class Hit {
        final int x, y, z, color;
        final Block block;
        final AABB shape;
        double distance;

        Hit(int x, int y, int z, int color, Block block, AABB shape) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.color = color;
            this.block = block;
            this.shape = shape;
        }
    }
}
