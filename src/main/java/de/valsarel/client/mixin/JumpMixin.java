package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Jump;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class JumpMixin
{
    @Inject(method = "getJumpPower()F", at = @At("RETURN"), cancellable = true)
    private void nyx$jumpHeight(final CallbackInfoReturnable<Float> cir)
    {
        if (!((Object) this instanceof LocalPlayer) || Nyx.modules == null)
        {
            return;
        }

        final Jump jump = Nyx.modules.get(Jump.class);
        if (jump != null && jump.isEnabled())
        {
            cir.setReturnValue(cir.getReturnValue() * jump.multiplier.getFloat());
        }
    }
}
