package de.valsarel.client.mixin;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.AntiHunger;

import io.netty.channel.ChannelFutureListener;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Connection.class)
public abstract class AntiHungerConnectionMixin
{
    @Shadow public abstract void send(Packet<?> packet);

    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;Lio/netty/channel/ChannelFutureListener;Z)V", at = @At("HEAD"), cancellable = true)
    private void nyx$antiHunger(final Packet<?> packet, final ChannelFutureListener listener, final boolean flush, final CallbackInfo ci)
    {
        if (Nyx.modules == null)
        {
            return;
        }

        final AntiHunger module = Nyx.modules.get(AntiHunger.class);
        if (module == null || !module.isEnabled())
        {
            return;
        }

        if (packet instanceof ServerboundPlayerCommandPacket command
                && command.getAction() == ServerboundPlayerCommandPacket.Action.START_SPRINTING)
        {
            ci.cancel();
            return;
        }

        if (packet instanceof ServerboundMovePlayerPacket movement && module.shouldSpoofGround())
        {
            ((ServerboundMovePlayerPacketAccessor) movement).nyx$setOnGround(false);
        }
    }
}
