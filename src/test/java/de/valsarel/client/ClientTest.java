package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valsarel.client.gui.ClickGuiScreen;
import de.valsarel.client.module.modules.HudModule;
import de.valsarel.client.module.modules.Jump;
import de.valsarel.client.module.modules.Reach;
import de.valsarel.client.module.modules.Sprint;
import de.valsarel.client.module.modules.WaterWalk;

import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

/** Start, keybinds and HUD. */
class ClientTest extends GameTest {
    static final int SKY = 0xFF6F8FB8;

    /** Left-most painted x in the right half between two rows, or 640 when nothing is painted there. */
    static int leftEdge(BufferedImage img, int y0, int y1) {
        int min = 640;
        for (int y = y0; y < y1; y++) for (int x = 320; x < 640; x++) if (img.getRGB(x, y) != SKY) min = Math.min(min, x);
        return min;
    }

    static boolean blank(BufferedImage img) {
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) if (img.getRGB(x, y) != SKY) return false;
        return true;
    }

    @Test
    void startRegistersModulesHudAndHandlers() {
        assertEquals(27, Nyx.modules.getAll().size());
        assertInstanceOf(de.valsarel.client.hud.NyxHud.class, HudElementRegistry.ELEMENTS.get(Identifier.fromNamespaceAndPath("nyx", "hud")));
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.handlers().size());
        assertEquals(1, ClientLifecycleEvents.CLIENT_STOPPING.handlers().size());
    }

    @Test
    void boundKeyTogglesOncePerPressAndNeverWithScreenOpen() {
        Sprint sprint = module(Sprint.class);
        sprint.key = 86;
        mc.getWindow().keysDown.add(86);
        run("tick 3");
        assertTrue(sprint.isEnabled(), "held for three ticks toggles once");
        mc.getWindow().keysDown.remove(86);
        run("tick 1", "key 86");
        assertFalse(sprint.isEnabled());

        mc.setScreen(new DeathScreen());
        run("key 86");
        assertFalse(sprint.isEnabled(), "no toggle while a screen is open");
        mc.getWindow().keysDown.add(86);
        run("tick 1");
        mc.setScreen(null);
        run("tick 2");
        assertFalse(sprint.isEnabled(), "a key held while the screen closes does not fire");
    }

    @Test
    void guiOpensByRightShiftNumpadPlusOrShiftEquals() {
        run("key 344");
        assertInstanceOf(ClickGuiScreen.class, mc.screen);
        run("key 344");
        assertNull(mc.screen, "the GUI key closes it again");
        run("tick 1", "key 334");
        assertInstanceOf(ClickGuiScreen.class, mc.screen);
        run("key 256", "tick 1");
        mc.getWindow().keysDown.add(340);
        run("key 61");
        assertInstanceOf(ClickGuiScreen.class, mc.screen);
        mc.getWindow().keysDown.clear();
        run("key 61");
        assertInstanceOf(ClickGuiScreen.class, mc.screen, "= alone does nothing");
    }

    @Test
    void hudListsEnabledModulesWidestFirstOrAlphabetically() {
        HudModule hud = module(HudModule.class);
        module(Jump.class).setEnabled(true);
        module(Reach.class).setEnabled(true);
        module(WaterWalk.class).setEnabled(true);
        run("tick 10");
        BufferedImage img = mc.render();
        // Rows are right-aligned: widest first means each row starts further right than the one above.
        int a = leftEdge(img, 5, 15), b = leftEdge(img, 17, 27), c = leftEdge(img, 29, 39);
        assertTrue(a < b && b < c, a + " " + b + " " + c);
        assertEquals(640, leftEdge(img, 41, 51), "hidden modules (ClickGUI, HUD) and disabled ones are not listed");

        hud.sorting.cycle(1);
        img = mc.render();
        a = leftEdge(img, 5, 15);
        b = leftEdge(img, 17, 27);
        c = leftEdge(img, 29, 39);
        assertTrue(a > b && b > c, "Jump, Reach, WaterWalk: " + a + " " + b + " " + c);
        hud.sorting.cycle(1);
    }

    @Test
    void hudPartsFollowTheirSwitchesAndHideWithF1OrWithoutWorld() {
        HudModule hud = module(HudModule.class);
        BufferedImage img = mc.render();
        assertTrue(img.getRGB(10, 10) != SKY, "watermark");
        assertTrue(leftEdge(img, 320, 350) < 640, "FPS / PING / XYZ boxes");

        hud.info.toggle();
        hud.watermark.toggle();
        img = mc.render();
        assertEquals(SKY, img.getRGB(10, 10));
        assertEquals(640, leftEdge(img, 320, 350));
        hud.info.toggle();
        hud.watermark.toggle();

        mc.options.hideGui = true;
        assertTrue(blank(mc.render()));
        mc.options.hideGui = false;
        var level = mc.level;
        mc.level = null;
        assertTrue(blank(mc.render()));
        mc.level = level;
    }
}
