package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.AutoTool;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class AutoToolMixin
{

    @Inject(method = "startDestroyBlock", at = @At("HEAD"))
    private void nyx$selectTool(final BlockPos pos, final Direction direction, final CallbackInfoReturnable<Boolean> cir)
    {
        if (Nyx.modules == null)
        {
            return;
        }

        final AutoTool module = Nyx.modules.get(AutoTool.class);
        if (module != null)
        {
            module.selectTool(pos);
        }
    }
}
