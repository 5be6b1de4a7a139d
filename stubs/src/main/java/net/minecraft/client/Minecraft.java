// Stand-in for Minecraft's client: the game's state, a client tick and a frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.awt.image.BufferedImage;
import java.io.File;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Input;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public MultiPlayerGameMode gameMode;
    public Entity crosshairPickEntity;
    public final File gameDirectory;
    public final Options options;
    public final Font font = new Font();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public double mouseX, mouseY;
    private final Window window = new Window(640, 360);
    /**
     * The partial tick is always 1 here, while the game's tracker returns the fraction of a tick
     * that has passed, from 0 to 1.
     */
    private final DeltaTracker deltaTracker = runsNormally -> 1f;
    private ClientPacketListener connection;
    private int fps, frames;
    private long fpsSince = System.nanoTime();

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(window);
    }

    public static Minecraft getInstance() { return instance; }
    public Window getWindow() { return window; }
    public int getFps() { return fps; }
    public ClientPacketListener getConnection() { return connection; }

    public void setScreen(Screen screen) { this.screen = screen; }

    public void joinWorld(ClientLevel level, LocalPlayer player, ClientPacketListener connection) {
        this.level = level;
        this.player = player;
        this.connection = connection;
        this.gameMode = new MultiPlayerGameMode();
        level.addEntity(player);
    }

    private boolean down(int key) { return window.keysDown.contains(key); }

    /** One client tick: the player (movement keys W A S D, space, left shift, left control), mining, then END_CLIENT_TICK. */
    public void tick() {
        if (player != null) {
            // Keys are read directly by their codes rather than through key bindings, which
            // players can remap in Minecraft.
            player.input.keyPresses = new Input(down(87), down(83), down(65), down(68), down(32), down(340), down(341));
            player.tick();
            if (gameMode.isDestroying()) gameMode.continueDestroyBlock(gameMode.getDestroyBlockPos(), Direction.UP);
        }
        for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers()) handler.onEndTick(this);
    }

    /** One frame: the camera, the HUD elements, then the open screen. */
    public BufferedImage render() {
        BufferedImage image = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(image);
        graphics.fill(0, 0, image.getWidth(), image.getHeight(), 0xFF6F8FB8);
        if (player != null) gameRenderer.getMainCamera().update(deltaTracker);
        for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.extractRenderState(graphics, deltaTracker);
        if (screen != null) screen.extractRenderState(graphics, (int) mouseX, (int) mouseY, 1f);
        frames++;
        if (System.nanoTime() - fpsSince >= 1_000_000_000L) {
            fps = frames;
            frames = 0;
            fpsSince = System.nanoTime();
        }
        return image;
    }

    public void stop() {
        for (ClientLifecycleEvents.ClientStopping handler : ClientLifecycleEvents.CLIENT_STOPPING.handlers()) handler.onClientStopping(this);
    }
}
