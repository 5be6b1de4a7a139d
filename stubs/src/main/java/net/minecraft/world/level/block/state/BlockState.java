// Stand-in for Minecraft's block state: one state per block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }

    public FluidState getFluidState() { return new FluidState(block.fluid); }

    public VoxelShape getShape(Level level, BlockPos pos) {
        // Full cube for any solid block; Minecraft's chest shape is smaller.
        return new VoxelShape(block.solid ? new AABB(0, 0, 0, 1, 1, 1) : null);
    }
}
