// Stand-in for Minecraft's network connection: keeps the packets sent, in order.
package net.minecraft.network;

import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class Connection {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        send(packet, null, true);
    }

    public void send(Packet<?> packet, ChannelFutureListener listener, boolean flush) {
        sent.add(packet);
    }
}
