package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Reach;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class ReachMixin
{

    @Inject(method = "blockInteractionRange", at = @At("RETURN"), cancellable = true)
    private void nyx$blockReach(final CallbackInfoReturnable<Double> cir)
    {
        final Reach reach = Nyx.modules == null ? null : Nyx.modules.get(Reach.class);
        if (reach != null && reach.isEnabled())
        {
            cir.setReturnValue(cir.getReturnValue() + reach.extra.get());
        }
    }

    @Inject(method = "entityInteractionRange", at = @At("RETURN"), cancellable = true)
    private void nyx$entityReach(final CallbackInfoReturnable<Double> cir)
    {
        final Reach reach = Nyx.modules == null ? null : Nyx.modules.get(Reach.class);
        if (reach != null && reach.isEnabled())
        {
            cir.setReturnValue(cir.getReturnValue() + reach.extra.get());
        }
    }
}
