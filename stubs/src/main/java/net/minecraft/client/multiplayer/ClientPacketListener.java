// Stand-in for Minecraft's client packet listener: the connection and the player list.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    public final Connection connection;
    public final Map<UUID, PlayerInfo> players = new HashMap<>();

    public ClientPacketListener(Connection connection) { this.connection = connection; }

    public PlayerInfo getPlayerInfo(UUID id) { return players.get(id); }

    public void send(Packet<?> packet) { connection.send(packet); }
}
