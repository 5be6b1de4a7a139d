package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.WaterWalk;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class WaterWalkMixin
{

    @Inject(method = "canStandOnFluid", at = @At("RETURN"), cancellable = true)
    private void nyx$walkOnWater(final FluidState fluid, final CallbackInfoReturnable<Boolean> cir)
    {
        if ((Object) this != Minecraft.getInstance().player
                || !fluid.is(FluidTags.WATER)
                || Nyx.modules == null)
        {
            return;
        }

        final WaterWalk module = Nyx.modules.get(WaterWalk.class);
        // Holding sneak lets the player sink into the water again
        if (module != null && module.isEnabled()
                && !Minecraft.getInstance().options.keyShift.isDown())
        {
            cir.setReturnValue(true);
        }
    }
}
