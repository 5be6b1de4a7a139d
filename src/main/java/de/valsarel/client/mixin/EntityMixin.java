package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.NoClip;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public class EntityMixin
{

    @Inject(method = "move", at = @At("HEAD"))
    private void nyx$noClip(final MoverType type, final Vec3 movement, final CallbackInfo info)
    {
        final Entity self = (Entity) (Object) this;
        if (self != Minecraft.getInstance().player || Nyx.modules == null)
        {
            return;
        }

        final NoClip noClip = Nyx.modules.get(NoClip.class);
        if (noClip != null && noClip.isEnabled())
        {
            self.noPhysics = true;
        }
    }
}
