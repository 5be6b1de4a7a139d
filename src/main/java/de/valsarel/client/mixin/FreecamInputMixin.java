package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.Freecam;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class FreecamInputMixin
{

    @Inject(method = "aiStep", at = @At("HEAD"))
    private void nyx$detachPlayer(final CallbackInfo ci)
    {
        if (Nyx.modules == null)
        {
            return;
        }

        final Freecam freecam = Nyx.modules.get(Freecam.class);
        final LocalPlayer player = (LocalPlayer) (Object) this;
        if (freecam == null || !freecam.isEnabled() || player.input == null)
        {
            return;
        }

        freecam.captureInput(player.input.keyPresses);
        player.input.keyPresses = Input.EMPTY;
    }
}
