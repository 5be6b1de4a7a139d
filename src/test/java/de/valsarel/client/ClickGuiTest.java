package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import de.valsarel.client.gui.CategoryWindow;
import de.valsarel.client.gui.ClickGuiScreen;
import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.module.modules.AirJump;
import de.valsarel.client.module.modules.Flight;
import de.valsarel.client.module.modules.KillAura;
import de.valsarel.client.module.modules.Reach;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The ClickGUI on the 640 x 360 stand-in screen: five 116.8 px windows from x 12, 124.8 apart; rows 15 px high
 * (2 px gap) from y 41; an expanded module's setting rows from 18 px below its row, 92.8 px wide, 8 px in.
 */
class ClickGuiTest extends GameTest {
    @BeforeEach
    void openGui() {
        for (CategoryWindow w : ClickGuiScreen.windows()) w.open = true;
        for (Module m : Nyx.modules.getAll()) m.expanded = false;
        run("key 344", "tick 8");
    }

    static CategoryWindow window(Category c) {
        return ClickGuiScreen.windows().get(c.ordinal());
    }

    @Test
    void windowsInCategoryOrderModulesByNameFooterShowsHoveredDescription() {
        assertEquals(List.of(Category.values()), ClickGuiScreen.windows().stream().map(w -> w.category).toList());
        run("click 150 48 0", "click 150 65 0");
        assertTrue(module(AirJump.class).isEnabled(), "first movement row is AirJump");
        assertTrue(module(Flight.class).isEnabled(), "second is Flight");
        run("click 300 300 0");
        mc.mouseX = 50;
        mc.mouseY = 48;
        mc.render();
        assertEquals(module(KillAura.class).description, ClickGuiScreen.hoverDescription);
    }

    @Test
    void rowClicksToggleExpandAndBindAndEscClosesAndSaves() throws Exception {
        Reach reach = module(Reach.class);
        run("click 50 65 0");
        assertTrue(reach.isEnabled());
        run("click 50 65 1");
        assertTrue(reach.expanded);
        run("click 50 65 2", "key 75");
        assertEquals(75, reach.key);
        assertTrue(reach.isEnabled(), "the captured key does not toggle the module");
        assertEquals(75, JsonParser.parseString(Files.readString(Config.file())).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("Reach").get("key").getAsInt(), "saved after the bind");
        run("click 50 65 2", "key 261");
        assertEquals(-1, reach.key, "DELETE unbinds");

        run("key 256");
        assertNull(mc.screen);
        assertFalse(Nyx.clickGui.isEnabled());
        assertTrue(JsonParser.parseString(Files.readString(Config.file())).getAsJsonObject()
                .getAsJsonObject("modules").getAsJsonObject("Reach").get("enabled").getAsBoolean(), "saved on close");
    }

    @Test
    void headerCollapsesWindowAndWheelScrollsItsBody() {
        run("click 50 25 0", "tick 8");
        assertFalse(window(Category.COMBAT).open);
        run("click 50 48 0");
        assertFalse(module(KillAura.class).isEnabled(), "a collapsed window has no rows to click");
        run("click 50 25 0");

        CategoryWindow movement = window(Category.MOVEMENT);
        run("scroll 150 100 -3", "tick 1");
        assertEquals(0, movement.scroll, "nothing to scroll while everything fits");
        for (int y = 150; y >= 48; y -= 17) run("click 150 " + y + " 1");
        run("tick 8", "scroll 150 100 -3", "tick 1");
        assertEquals(42, movement.scroll, 1e-3);
        run("scroll 150 100 -100", "tick 1");
        assertTrue(movement.scroll < 1000 && movement.scroll > 42, "clamped to the content: " + movement.scroll);
    }

    @Test
    void settingRowsToggleSlideCycleCaptureAndHide() {
        KillAura aura = module(KillAura.class);
        run("click 50 48 1", "tick 8");
        BoolSetting rotate = (BoolSetting) setting(aura, "Rotate");
        NumberSetting range = (NumberSetting) setting(aura, "Range");
        ModeSetting timing = (ModeSetting) setting(aura, "Timing");

        run("click 100 116 0");
        assertFalse(rotate.get(), "Rotate is the fourth row while Delay is hidden");
        run("click 100 116 0");
        run("click 93.6 73 0");
        assertEquals(5.0, range.get(), 1e-9, "a click jumps to three quarters");
        run("drag 50 73 48.128 73");
        assertEquals(3.0, range.get(), 1e-9, "0.26 of the range rounds to one decimal");
        run("drag 50 73 400 73");
        assertEquals(6.0, range.get(), 1e-9, "clamped at the end");
        run("drag 50 73 -50 73");
        assertEquals(2.0, range.get(), 1e-9);

        run("click 80 88 0", "tick 1");
        assertTrue(timing.is("Spam"));
        run("click 100 116 0");
        assertTrue(rotate.get(), "Delay's 22 px row now stands there");
        assertEquals(16, ((NumberSetting) setting(aura, "Delay")).getInt(), "(100 - 24) / 92.8 of 20");
        run("click 80 88 1", "tick 1");
        assertTrue(timing.is("Cooldown"));

        run("click 80 172 0", "key 75");
        assertEquals(75, aura.key, "keybind row captures the next key");
        run("click 80 172 0", "key 256");
        assertEquals(-1, aura.key, "ESC while capturing unbinds");
        assertInstanceOf(ClickGuiScreen.class, mc.screen);
        aura.key = 75;
        run("click 80 172 1");
        assertEquals(-1, aura.key, "right click clears");
    }

    @Test
    void hueRainbowAndOpacityChangeTheTheme() {
        run("click 550 48 1", "tick 8");
        run("click 523.2 73 0");
        assertEquals(R2D.hsb(0f, 0.62f, 1f), Theme.accent());
        run("click 523.2 102 0");
        assertEquals(Math.round(255 * 0.3f), Theme.windowBg() >>> 24);
        run("click 600 88 0", "tick 1");
        assertTrue(Nyx.clickGui.rainbow.get());
        assertTrue(Nyx.clickGui.rainbowSpeed.visible());
        int first = Theme.accent();
        run("tick 5");
        assertNotEquals(first, Theme.accent(), "rainbow cycles with time");
    }
}
