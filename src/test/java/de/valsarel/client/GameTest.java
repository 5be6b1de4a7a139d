package de.valsarel.client;

import de.valsarel.client.module.Module;
import de.valsarel.client.setting.Setting;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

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

    @SuppressWarnings("unchecked")
    protected static <T extends Setting> T setting(Module m, String name) {
        return (T) m.settings.stream().filter(s -> s.name.equals(name)).findFirst().orElseThrow();
    }

    protected static <T extends Entity> T entity(Class<T> type) {
        for (Entity e : mc.level.entitiesForRendering()) if (type.isInstance(e) && e != mc.player) return type.cast(e);
        throw new AssertionError(type);
    }

    protected static List<Packet<?>> sent() {
        return mc.getConnection().connection.sent;
    }
}
