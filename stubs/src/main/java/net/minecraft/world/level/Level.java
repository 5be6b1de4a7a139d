// Stand-in for Minecraft's world: chunks of block states from y -64, set by the caller.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

public class Level {
    private static final int MIN_SECTION_Y = -4, SECTIONS = 24;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();

    private static long key(int cx, int cz) { return ((long) cx << 32) ^ (cz & 0xFFFFFFFFL); }

    public LevelChunk getChunk(int cx, int cz) { return chunks.get(key(cx, cz)); }

    public int getMinSectionY() { return MIN_SECTION_Y; }

    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = getChunk(pos.getX() >> 4, pos.getZ() >> 4);
        int si = (pos.getY() >> 4) - MIN_SECTION_Y;
        if (chunk == null || si < 0 || si >= SECTIONS || chunk.getSections()[si] == null) return Blocks.AIR.defaultBlockState();
        return chunk.getSections()[si].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    /**
     * Creates missing chunks and sections; a y outside -64..319 throws here, where Minecraft's
     * returns false.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        LevelChunk chunk = chunks.computeIfAbsent(key(pos.getX() >> 4, pos.getZ() >> 4), k -> new LevelChunk(SECTIONS));
        int si = (pos.getY() >> 4) - MIN_SECTION_Y;
        if (chunk.getSections()[si] == null) chunk.getSections()[si] = new LevelChunkSection();
        chunk.getSections()[si].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }
}
