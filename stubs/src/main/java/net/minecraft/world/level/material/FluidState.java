// Stand-in for Minecraft's fluid state: the fluid's tag, or none.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public final class FluidState {
    private final TagKey fluid;

    public FluidState(TagKey fluid) { this.fluid = fluid; }

    public boolean is(TagKey tag) { return fluid != null && fluid.equals(tag); }
}
