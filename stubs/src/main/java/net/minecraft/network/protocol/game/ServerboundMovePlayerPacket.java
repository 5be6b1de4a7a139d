// Stand-in for Minecraft's move packet: only the on-ground flag is kept.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

/**
 * Keeps no position or rotation fields, unlike Minecraft's packet.
 */
public abstract class ServerboundMovePlayerPacket implements Packet<Object> {
    protected final boolean onGround;
    protected final boolean horizontalCollision;

    protected ServerboundMovePlayerPacket(boolean onGround, boolean horizontalCollision) {
        this.onGround = onGround;
        this.horizontalCollision = horizontalCollision;
    }

    public boolean isOnGround() { return onGround; }

    public static class StatusOnly extends ServerboundMovePlayerPacket {
        public StatusOnly(boolean onGround, boolean horizontalCollision) { super(onGround, horizontalCollision); }
    }
}
