// Stand-in for Minecraft's block: name, hardness, the tool that mines it fast, solidity and fluid.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    private final float hardness;
    public final String tool;
    public final boolean solid;
    public final TagKey fluid;
    private final BlockState state = new BlockState(this);
    private final Item item;

    public Block(String name, float hardness, String tool, boolean solid, TagKey fluid) {
        this.name = name;
        this.hardness = hardness;
        this.tool = tool;
        this.solid = solid;
        this.fluid = fluid;
        this.item = new Item(name, null, 1f);
    }

    public BlockState defaultBlockState() { return state; }
    public Item asItem() { return item; }
    public float hardness() { return hardness; }
    public MutableComponent getName() { return Component.literal(name); }

    /** A face is drawn unless the neighbour is a full block. */
    public static boolean shouldRenderFace(BlockState state, BlockState neighbor, Direction direction) {
        return !neighbor.getBlock().solid;
    }
}
