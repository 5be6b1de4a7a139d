// Stand-in for Minecraft's local player: a tick of jump, gravity and move, then the sprint and move packets.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Sends StatusOnly every tick; Minecraft sends position or rotation packets on change, and
 * StatusOnly only when the ground or collision flag changes.
 */
public class LocalPlayer extends Player {
    public ClientInput input = new ClientInput();
    public ClientPacketListener connection;
    private boolean wasSprinting;

    public LocalPlayer(ClientPacketListener connection) {
        super("Player");
        this.connection = connection;
    }

    @Override
    public void tick() {
        setOldPosAndRot();
        super.tick();
        aiStep();
        if (isSprinting() != wasSprinting) {
            wasSprinting = isSprinting();
            connection.send(new ServerboundPlayerCommandPacket(this, wasSprinting
                    ? ServerboundPlayerCommandPacket.Action.START_SPRINTING : ServerboundPlayerCommandPacket.Action.STOP_SPRINTING));
        }
        connection.send(new ServerboundMovePlayerPacket.StatusOnly(onGround(), false));
    }

    public void aiStep() {
        Vec3 v = getDeltaMovement();
        double dy = v.y;
        if (input.keyPresses.jump() && onGround()) dy = getJumpPower();
        else if (!onGround() && !isNoGravity() && !getAbilities().flying) dy -= 0.08;
        setDeltaMovement(v.x, dy, v.z);
        move(MoverType.SELF, getDeltaMovement());
    }

    public void respawn() { setHealth(getMaxHealth()); }
}
