package de.valsarel.client.module;

import de.valsarel.client.setting.Setting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Basisklasse für alle Module. Ein Modul hat einen Zustand (an/aus), eine
 * Liste von {@link Setting}s und reagiert per {@link #onTick()} (Welt) bzw.
 * {@link #onRender2D(GuiGraphicsExtractor, float)} (HUD).
 */
public abstract class Module {

    // ---------------------------------------------------------------- Metadaten

    public final String name;
    public final String description;
    public final Category category;
    public final List<Setting> settings = new ArrayList<>();

    /** Tastencode zum Umschalten (-1 = keine Taste gebunden). */
    public int key = -1;

    /** Modul in der Liste aktiver Module verstecken. */
    public boolean hidden = false;

    // ---------------------------------------------------------------- Zustand

    private boolean enabled;

    /** Tastenzustand des letzten Frames (für Flanken-Erkennung). */
    public transient boolean keyWasDown = false;
    /** Eigene Animationswerte fürs GUI, damit Module unabhängig animieren. */
    public transient float hoverAnim = 0f;
    public transient float enableAnim = 0f;
    public transient float expandAnim = 0f;
    public transient float hudAnim = 0f;
    /** Ist die Einstellungs-Leiste im ClickGUI aufgeklappt? */
    public transient boolean expanded = false;

    protected Module(String name, String description, Category category) {
        this.name = name;
        this.description = description;
        this.category = category;
    }

    protected static Minecraft mc() {
        return Minecraft.getInstance();
    }

    /** Registriert ein Einstellungsobjekt und gibt es zum Speichern in einem Feld zurück. */
    protected <T extends Setting> T add(T setting) {
        settings.add(setting);
        return setting;
    }

    // ---------------------------------------------------------------- An/Aus

    public boolean isEnabled() {
        return enabled;
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    public void setEnabled(boolean state) {
        if (state == enabled) return;
        enabled = state;
        try {
            if (enabled) onEnable();
            else onDisable();
        } catch (Exception e) {
            // Ein fehlerhaftes Modul darf den Client nicht zum Absturz bringen.
            System.err.println("[Nyx] Fehler in Modul " + name + ": " + e);
            e.printStackTrace();
        }
    }

    /** Setzt den Zustand ohne Callbacks. */
    public void setEnabledSilent(boolean state) {
        this.enabled = state;
    }

    // ---------------------------------------------------------------- Lebenszyklus

    public void onEnable() {}

    public void onDisable() {}

    /** Wird jeden Spiel-Tick aufgerufen, solange das Modul aktiv ist. */
    public void onTick() {}

    /** Wird jeden Frame zum Zeichnen von HUD-Elementen aufgerufen. */
    public void onRender2D(GuiGraphicsExtractor g, float partialTick) {}

    /** Standard-Sprung-Impuls, den Bewegungsmodule nutzen. */
    protected static void hop(LocalPlayer p) {
        if (p != null && p.onGround()) {
            Vec3 v = p.getDeltaMovement();
            p.setDeltaMovement(v.x, 0.42, v.z);
        }
    }

    // ---------------------------------------------------------------- Anzeige

    /** Kurzinfo neben dem Namen (z.B. aktueller Modus), oder null. */
    public String info() {
        return null;
    }

    public boolean hasVisibleSettings() {
        for (Setting s : settings) if (s.visible()) return true;
        return true; // Tastenbelegung immer sichtbar
    }
}
