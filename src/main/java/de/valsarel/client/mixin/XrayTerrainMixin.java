package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Xray;

import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Xray: terrain that is not whitelisted gets "Terrain opacity" as its vertex alpha. */
@Mixin(ModelBlockRenderer.class)
public abstract class XrayTerrainMixin
{
    @Inject(method = "putQuadData", at = @At("RETURN"), cancellable = true)
    private void nyx$terrainAlpha(final BlockState state, final float red, final float green, final float blue, final float alpha,
                                  final CallbackInfoReturnable<Integer> cir)
    {
        final Xray xray = Nyx.modules == null ? null : Nyx.modules.get(Xray.class);
        final int terrainAlpha = xray == null ? -1 : xray.terrainAlpha(state);
        if (terrainAlpha != -1)
        {
            cir.setReturnValue(cir.getReturnValue() & 0x00FFFFFF | terrainAlpha << 24);
        }
    }
}
