// Stand-in for Minecraft's launcher: builds a small world, loads the mods, then reads keyboard, mouse and display commands from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        String dir = "run";
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) dir = args[i + 1];
        Minecraft mc = start(new File(dir));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) command(mc, line.trim());
        mc.stop();
    }

    /** A stone floor at y 63 around the origin with a few ores and a chest; the player at 0, 64, 0 and three others near by. */
    public static Minecraft start(File gameDir) throws ReflectiveOperationException {
        Minecraft mc = new Minecraft(gameDir);
        ClientLevel level = new ClientLevel();
        for (int x = -16; x < 16; x++) for (int z = -16; z < 16; z++) set(level, x, 63, z, Blocks.STONE);
        set(level, 3, 63, 2, Blocks.DIAMOND_ORE);
        set(level, -5, 63, 6, Blocks.GOLD_ORE);
        set(level, 2, 62, -7, Blocks.IRON_ORE);
        set(level, -3, 64, -3, Blocks.CHEST);
        ClientPacketListener connection = new ClientPacketListener(new Connection());
        LocalPlayer player = new LocalPlayer(connection);
        player.setPos(0.5, 64, 0.5);
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND_PICKAXE, 1));
        connection.players.put(player.getUUID(), new PlayerInfo(25));
        mc.joinWorld(level, player, connection);
        spawn(level, new Monster("Zombie"), 2.5, 3.5);
        spawn(level, new Animal("Cow"), -4.5, 4.5);
        spawn(level, new RemotePlayer("Steve"), 1.5, 7.5);
        // Client entrypoints run here only after the world and player exist, while Fabric runs
        // them during game start, before any world is joined.
        FabricLoaderImpl.startClient();
        return mc;
    }

    private static void set(ClientLevel level, int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
    }

    private static void spawn(ClientLevel level, LivingEntity entity, double x, double z) {
        entity.setPos(x, 64, z);
        entity.setOnGround(true);
        level.addEntity(entity);
    }

    /** tick N, key CODE, click X Y BUTTON, drag X1 Y1 X2 Y2, scroll X Y AMOUNT, shot FILE. */
    public static void command(Minecraft mc, String line) throws Exception {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> {
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    mc.tick();
                    mc.render();
                    // Each tick renders exactly one frame, while Minecraft renders frames
                    // independently of its 20 ticks a second.
                    Thread.sleep(50);
                }
            }
            case "key" -> {
                int key = Integer.parseInt(a[1]);
                mc.getWindow().keysDown.add(key);
                if (mc.screen != null) mc.screen.keyPressed(new KeyEvent(key, 0, 0));
                command(mc, "tick 1");
                mc.getWindow().keysDown.remove(key);
            }
            case "click" -> {
                MouseButtonEvent e = mouse(mc, a[1], a[2], Integer.parseInt(a[3]));
                if (mc.screen != null) mc.screen.mouseClicked(e, false);
                if (mc.screen != null) mc.screen.mouseReleased(e);
            }
            case "drag" -> {
                MouseButtonEvent from = mouse(mc, a[1], a[2], 0);
                if (mc.screen != null) mc.screen.mouseClicked(from, false);
                MouseButtonEvent to = mouse(mc, a[3], a[4], 0);
                if (mc.screen != null) mc.screen.mouseDragged(to, to.x() - from.x(), to.y() - from.y());
                if (mc.screen != null) mc.screen.mouseReleased(to);
            }
            case "scroll" -> {
                mouse(mc, a[1], a[2], 0);
                if (mc.screen != null) mc.screen.mouseScrolled(mc.mouseX, mc.mouseY, 0, Double.parseDouble(a[3]));
            }
            case "shot" -> ImageIO.write(mc.render(), "png", new File(a[1]));
            case "" -> { }
            default -> System.err.println("unknown command: " + line);
        }
    }

    private static MouseButtonEvent mouse(Minecraft mc, String x, String y, int button) {
        mc.mouseX = Double.parseDouble(x);
        mc.mouseY = Double.parseDouble(y);
        return new MouseButtonEvent(mc.mouseX, mc.mouseY, button);
    }
}
