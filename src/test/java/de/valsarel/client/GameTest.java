package de.valsarel.client;

import de.valsarel.client.module.Module;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.Packet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Starts the stand-in game once per test class, as the start command does: loader, entrypoint, mixins. */
public abstract class GameTest {
    protected static Minecraft mc;
    protected static Path gameDir;

    @BeforeAll
    static void startGame() throws Exception {
        gameDir = Files.createTempDirectory("nyx");
        mc = Main.start(gameDir.toFile());
    }

    /** Every module off (the HUD on), the player back on the ground at the start, nothing sent yet. */
    @BeforeEach
    void resetGame() {
        for (Module m : Nyx.modules.getAll()) m.setEnabled(m == Nyx.hud);
        mc.setScreen(null);
        mc.getWindow().keysDown.clear();
        mc.player.setPos(0.5, 64, 0.5);
        mc.player.setDeltaMovement(0, 0, 0);
        mc.player.setYRot(0);
        mc.player.setXRot(0);
        run("tick 1");
        sent().clear();
        mc.gameMode.attacks.clear();
        mc.gameMode.clicks.clear();
    }

    protected static void run(String... lines) {
        try {
            for (String line : lines) Main.command(mc, line);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Module> T module(Class<T> type) {
        return Nyx.modules.get(type);
    }

    protected static List<Packet<?>> sent() {
        return mc.getConnection().connection.sent;
    }
}
