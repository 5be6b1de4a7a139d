package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.valsarel.client.gui.CategoryWindow;
import de.valsarel.client.gui.ClickGuiScreen;
import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.module.modules.BlockEsp;
import de.valsarel.client.module.modules.KillAura;
import de.valsarel.client.module.modules.Reach;
import de.valsarel.client.module.modules.TriggerBot;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.setting.Setting;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The game starts with a config file already there. */
class ConfigTest {
    static Minecraft mc;
    static Path file;

    @BeforeAll
    static void startWithConfig() throws Exception {
        Path dir = Files.createTempDirectory("nyx");
        file = dir.resolve("nyx").resolve("config.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, """
                {"modules": {"KillAura": {"enabled": true, "key": 75, "settings": {"Range": 5.0, "Timing": "Spam", "Unknown": 1}},
                             "ClickGUI": {"enabled": true, "key": 80},
                             "Bogus": {"enabled": true}},
                 "windows": {"COMBAT": false, "NOPE": true}}""");
        mc = Main.start(dir.toFile());
    }

    static Setting setting(Module m, String name) {
        return m.settings.stream().filter(s -> s.name.equals(name)).findFirst().orElseThrow();
    }

    static CategoryWindow window(Category c) {
        return ClickGuiScreen.windows().stream().filter(w -> w.category == c).findFirst().orElseThrow();
    }

    @Test
    void startLoadsStatesKeysSettingsAndWindowsIgnoringUnknownNames() {
        KillAura aura = Nyx.modules.get(KillAura.class);
        assertTrue(aura.isEnabled());
        assertEquals(75, aura.key);
        assertEquals(5.0, ((NumberSetting) setting(aura, "Range")).get());
        assertTrue(((ModeSetting) setting(aura, "Timing")).is("Spam"));
        assertEquals(10, ((NumberSetting) setting(aura, "Delay")).getInt(), "missing settings keep defaults");
        assertFalse(Nyx.clickGui.isEnabled(), "the ClickGUI's enabled state is not restored");
        assertNull(mc.screen);
        assertEquals(80, Nyx.clickGui.key);
        assertFalse(Nyx.modules.get(Reach.class).isEnabled());
        assertFalse(window(Category.COMBAT).open);
        assertTrue(window(Category.MOVEMENT).open);
    }

    @Test
    void stopSavesAndALaterLoadRestoresIt() throws Exception {
        Reach reach = Nyx.modules.get(Reach.class);
        reach.setEnabled(true);
        ((NumberSetting) setting(reach, "Extra reach")).set(2.5);
        BlockEsp esp = Nyx.modules.get(BlockEsp.class);
        ((NumberSetting) setting(esp, "Label count")).set(5);
        mc.stop();

        JsonObject mods = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("modules");
        assertTrue(mods.getAsJsonObject("Reach").get("enabled").getAsBoolean());
        assertFalse(JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("windows").get("COMBAT").getAsBoolean());

        reach.setEnabled(false);
        ((NumberSetting) setting(reach, "Extra reach")).set(0);
        Config.load();
        assertTrue(reach.isEnabled());
        assertEquals(2.5, ((NumberSetting) setting(reach, "Extra reach")).get());
        assertTrue(((BoolSetting) setting(esp, "Labels")).get(), "BlockESP's Labels switch survives the round trip");
        assertEquals(5, ((NumberSetting) setting(esp, "Label count")).getInt());
    }

    @Test
    void wronglyTypedValueStopsLoadingAndUnreadableFileIsOnlyLogged() throws Exception {
        String saved = Files.readString(file);
        int triggerKey = Nyx.modules.get(TriggerBot.class).key;
        Files.writeString(file, """
                {"modules": {"KillAura": {"key": 20}, "Reach": {"settings": {"Extra reach": "far"}}, "TriggerBot": {"key": 21}}}""");
        Config.load();
        assertEquals(20, Nyx.modules.get(KillAura.class).key, "modules before the bad value keep what was loaded");
        assertEquals(triggerKey, Nyx.modules.get(TriggerBot.class).key, "modules after it keep their values");

        Files.writeString(file, "{ not json");
        Config.load();
        assertEquals(20, Nyx.modules.get(KillAura.class).key);
        Main.command(mc, "tick 1");
        Files.writeString(file, saved);
    }
}
