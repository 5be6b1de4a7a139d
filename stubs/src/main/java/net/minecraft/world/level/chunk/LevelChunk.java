// Stand-in for Minecraft's chunk: a column of sections, created as blocks are set.
package net.minecraft.world.level.chunk;

public class LevelChunk {
    private final LevelChunkSection[] sections;

    public LevelChunk(int sectionCount) { sections = new LevelChunkSection[sectionCount]; }

    public LevelChunkSection[] getSections() { return sections; }
}
