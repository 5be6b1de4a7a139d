package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Freecam;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class FreecamCameraMixin
{
    @Invoker("setPosition")
    protected abstract void nyx$setPosition(double x, double y, double z);

    @Inject(method = "update", at = @At("RETURN"))
    private void nyx$moveCamera(final DeltaTracker deltaTracker, final CallbackInfo ci)
    {
        if (Nyx.modules == null)
        {
            return;
        }

        final Freecam freecam = Nyx.modules.get(Freecam.class);
        final Camera camera = (Camera) (Object) this;
        if (freecam == null || !freecam.isEnabled() || camera.entity() == null)
        {
            return;
        }

        final float tickDelta = camera.getCameraEntityPartialTicks(deltaTracker);
        final Vec3 base = camera.entity().getEyePosition(tickDelta);
        nyx$setPosition(base.x + freecam.x(), base.y + freecam.y(), base.z + freecam.z());
    }
}
