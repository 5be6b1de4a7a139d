package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.SpeedMine;

import net.minecraft.client.multiplayer.MultiPlayerGameMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MultiPlayerGameMode.class)
public abstract class SpeedMineMixin
{
    @Shadow private float destroyProgress;

    @Inject(method = "continueDestroyBlock", at = @At("HEAD"))
    private void nyx$speedMine(final CallbackInfoReturnable<Boolean> cir)
    {
        if (Nyx.modules == null)
        {
            return;
        }

        final SpeedMine module = Nyx.modules.get(SpeedMine.class);
        if (module != null && module.isEnabled() && ((MultiPlayerGameMode) (Object) this).isDestroying()
                && destroyProgress >= module.breakProgress.getFloat())
        {
            destroyProgress = 1.0F;
        }
    }
}
