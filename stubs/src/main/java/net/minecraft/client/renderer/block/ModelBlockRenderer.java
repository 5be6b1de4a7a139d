// Stand-in for Minecraft's block model renderer: the vertex colour a block's quads get while chunk meshes are built.
package net.minecraft.client.renderer.block;

import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    /** Gives back the ARGB colour written to the quad's vertices. */
    public int putQuadData(BlockState state, float red, float green, float blue, float alpha) {
        return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
    }
}
