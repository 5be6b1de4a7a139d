/*
 * Client entry point that builds the module registry and caches the ClickGUI and HUD modules in
 * static fields that the GUI and Config read. It then loads the config before any hooks are
 * registered, so stored keys and states are in place from the first tick. At the end of every
 * client tick, hotkeys are polled first and modules are ticked after that, and the config is
 * written when the client stops.
 */
package de.valsarel.client;

import com.mojang.blaze3d.platform.InputConstants;

import de.valsarel.client.hud.NyxHud;
import de.valsarel.client.module.Module;
import de.valsarel.client.module.ModuleManager;
import de.valsarel.client.module.modules.ClickGuiModule;
import de.valsarel.client.module.modules.HudModule;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

/** Einstiegspunkt: Module anlegen, Config laden, Keybinds & Renderer registrieren. */
public class Nyx implements ClientModInitializer {
    public static final String NAME = "Nyx";
    public static final String VERSION = "1.0.0";

    /**
     * Null until onInitializeClient runs. saveConfig checks for this.
     */
    public static ModuleManager modules;
    public static ClickGuiModule clickGui;
    public static HudModule hud;

    @Override
    public void onInitializeClient() {
        modules = new ModuleManager();
        clickGui = modules.get(ClickGuiModule.class);
        hud = modules.get(HudModule.class);
        // Must come after the ModuleManager is created, because Config.load iterates Nyx.modules.
        Config.load();

        // HUD-Overlay registrieren
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("nyx", "hud"), new NyxHud());

        // Hotkey toggles made in a tick take effect before modules.onTick runs in that same tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            handleKeybinds(client);
            modules.onTick();
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> saveConfig());

        System.out.println("[Nyx] " + VERSION + " geladen - " + modules.getAll().size() + " Module");
    }

    /** Hotkeys per Polling erkennen, ohne ein Key-Event zu schlucken. */
    private static void handleKeybinds(Minecraft mc) {
        // Without a window there is nothing to poll yet.
        if (mc.getWindow() == null) return;
        // Modules only toggle while no screen is open, so typing in chat or binding a key in the
        // ClickGUI does not flip them. keyWasDown is still updated in that case, so a key held
        // while a screen closes does not fire on close.
        boolean canToggle = mc.screen == null;
        for (Module m : modules.getAll()) {
            // A key of 0 or below counts as unbound (the ClickGUI stores -1 on unbind). This also
            // skips the alternative ClickGUI keys below when the ClickGUI module itself has no
            // key.
            if (m.key <= 0) { m.keyWasDown = false; continue; }
            boolean down;
            try {
                // Any exception from the lookup counts as not pressed.
                down = InputConstants.isKeyDown(mc.getWindow(), m.key);
            } catch (Exception e) {
                down = false;
            }
            // Zusätzlich öffnen Numpad-Plus oder Shift + '=' die ClickGUI.
            if (m == clickGui) {
                down |= InputConstants.isKeyDown(mc.getWindow(), GLFW.GLFW_KEY_KP_ADD)
                     || (InputConstants.isKeyDown(mc.getWindow(), GLFW.GLFW_KEY_EQUAL)
                         && (InputConstants.isKeyDown(mc.getWindow(), GLFW.GLFW_KEY_LEFT_SHIFT)
                             || InputConstants.isKeyDown(mc.getWindow(), GLFW.GLFW_KEY_RIGHT_SHIFT)));
            }
            // Toggles on the rising edge only. A key held for 20 ticks toggles once, on the first
            // tick where down is true and keyWasDown is still false.
            if (down && !m.keyWasDown && canToggle) m.toggle();
            m.keyWasDown = down;
        }
    }

    public static void saveConfig() {
        // Guards against calls that arrive before initialization has created the registry.
        if (modules != null) Config.save();
    }
}
