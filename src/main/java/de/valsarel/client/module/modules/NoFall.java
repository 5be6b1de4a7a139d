package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;

public class NoFall extends Module {

    public NoFall() {
        super("NoFall", "Verhindert Fallschaden, indem dem Server Bodenkontakt gemeldet wird", Category.MOVEMENT);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || player.connection == null) return;
        if (player.getAbilities().flying) return;
        if (player.fallDistance > 2.0) {
            player.connection.send(new ServerboundMovePlayerPacket.StatusOnly(true, false));
            player.fallDistance = 0.0;
        }
    }
}
