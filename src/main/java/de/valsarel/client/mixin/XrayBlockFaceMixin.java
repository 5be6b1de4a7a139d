package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Xray;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Block.class, priority = 1100)
public abstract class XrayBlockFaceMixin
{
    @Inject(method = "shouldRenderFace", at = @At("HEAD"), cancellable = true)
    private static void nyx$showOreFaces(
            final BlockState state,
            final BlockState neighbor,
            final Direction direction,
            final CallbackInfoReturnable<Boolean> cir
    )
    {
        final Xray xray = Nyx.modules == null ? null : Nyx.modules.get(Xray.class);
        if (xray != null && xray.isEnabled() && xray.isWhitelisted(state))
        {
            cir.setReturnValue(true);
        }
    }
}
