// Stand-in for Minecraft's other players.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;

public class RemotePlayer extends Player {
    public RemotePlayer(String name) { super(name); }
}
