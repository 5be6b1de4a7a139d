package de.valsarel.client.module;

import de.valsarel.client.module.modules.AirJump;
import de.valsarel.client.module.modules.AntiAfk;
import de.valsarel.client.module.modules.AntiHunger;
import de.valsarel.client.module.modules.AutoLoot;
import de.valsarel.client.module.modules.AutoRespawn;
import de.valsarel.client.module.modules.AutoTool;
import de.valsarel.client.module.modules.AutoTotem;
import de.valsarel.client.module.modules.BlockEsp;
import de.valsarel.client.module.modules.ClickGuiModule;
import de.valsarel.client.module.modules.Esp;
import de.valsarel.client.module.modules.Flight;
import de.valsarel.client.module.modules.Freecam;
import de.valsarel.client.module.modules.Fullbright;
import de.valsarel.client.module.modules.HudModule;
import de.valsarel.client.module.modules.Jump;
import de.valsarel.client.module.modules.KillAura;
import de.valsarel.client.module.modules.NoClip;
import de.valsarel.client.module.modules.NoFall;
import de.valsarel.client.module.modules.Reach;
import de.valsarel.client.module.modules.Speed;
import de.valsarel.client.module.modules.SpeedMine;
import de.valsarel.client.module.modules.Sprint;
import de.valsarel.client.module.modules.Step;
import de.valsarel.client.module.modules.Tracers;
import de.valsarel.client.module.modules.TriggerBot;
import de.valsarel.client.module.modules.WaterWalk;
import de.valsarel.client.module.modules.Xray;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Zentrale Verwaltung und Registry aller Module.
 */
public class ModuleManager {

    private final List<Module> modules = new ArrayList<>();

    public ModuleManager() {
        add(new KillAura());
        add(new Reach());
        add(new TriggerBot());
        add(new Sprint());
        add(new AntiHunger());
        add(new SpeedMine());
        add(new Flight());
        add(new Jump());
        add(new WaterWalk());
        add(new NoFall());
        add(new Step());
        add(new NoClip());
        add(new AirJump());
        add(new Speed());
        add(new Fullbright());
        add(new Esp());
        add(new Freecam());
        add(new BlockEsp());
        add(new Tracers());
        add(new Xray());
        add(new AutoTotem());
        add(new AutoTool());
        add(new AutoRespawn());
        add(new AutoLoot());
        add(new AntiAfk());
        add(new ClickGuiModule());
        add(new HudModule());
    }

    private void add(Module m) {
        modules.add(m);
    }

    public List<Module> getAll() {
        return modules;
    }

    public List<Module> getByCategory(Category category) {
        List<Module> out = new ArrayList<>();
        for (Module m : modules) if (m.category == category) out.add(m);
        out.sort((a, b) -> a.name.compareToIgnoreCase(b.name));
        return out;
    }

    public Module getByName(String name) {
        for (Module m : modules) if (m.name.equalsIgnoreCase(name)) return m;
        return null;
    }

    public <T extends Module> T get(Class<T> type) {
        for (Module m : modules) if (type.isInstance(m)) return type.cast(m);
        return null;
    }

    /** Module, die gerade aktiv und nicht versteckt sind. */
    public List<Module> getEnabled() {
        List<Module> out = new ArrayList<>();
        for (Module m : modules) if (m.isEnabled() && !m.hidden) out.add(m);
        return out;
    }

    public void onTick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        for (Module m : modules) {
            if (!m.isEnabled()) continue;
            try {
                m.onTick();
            } catch (Exception e) {
                System.err.println("[Nyx] Tick-Fehler in " + m.name + ": " + e);
            }
        }
    }

    public void onRender2D(GuiGraphicsExtractor g, float partialTick) {
        for (Module m : modules) {
            if (!m.isEnabled()) continue;
            try {
                m.onRender2D(g, partialTick);
            } catch (Exception e) {
                System.err.println("[Nyx] Render-Fehler in " + m.name + ": " + e);
            }
        }
    }
}
