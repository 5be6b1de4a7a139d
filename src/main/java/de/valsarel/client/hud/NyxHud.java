/*
 * Draws the in-game overlay each frame as a Fabric HudElement. It first lets every module draw its
 * own 2D overlay. Then, if the HUD module is on, it adds a watermark, a list of enabled modules
 * and a bottom-right box of FPS, ping and coordinates, each behind its own toggle. Frame time is
 * measured here with System.nanoTime and passed to the module list, where it drives the slide-in
 * animation stored in each Module's hudAnim.
 */
package de.valsarel.client.hud;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.Module;
import de.valsarel.client.module.modules.HudModule;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import java.util.ArrayList;
import java.util.Comparator;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;

/** Draws the active HUD: watermark, module list and info box (all toggled by HudModule). */
public class NyxHud implements HudElement {

    /**
     * Timestamp of the previous frame in nanoseconds; 0 means no frame yet.
     */
    private long lastFrame = 0L;

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // Skips everything while the GUI is hidden or no world is loaded; drawInfo relies on
        // mc.player being non-null.
        if (mc.options.hideGui || mc.level == null || mc.player == null) return;

        long now = System.nanoTime();
        // The first frame assumes 16 ms, and later gaps are capped at 0.1 s so a stall does not
        // make animations jump; a 2 s pause counts as 0.1.
        float dt = lastFrame == 0L ? 0.016f : Math.min(0.1f, (now - lastFrame) / 1_000_000_000f);
        lastFrame = now;

        float tickDelta = delta.getGameTimeDeltaPartialTick(false);
        // Let modules draw their own 2D overlays.
        Nyx.modules.onRender2D(g, tickDelta);

        // Checked after onRender2D, so module overlays still draw when the HUD module is off or
        // absent.
        HudModule cfg = Nyx.hud;
        if (cfg == null || !cfg.isEnabled()) return;

        if (cfg.watermark.get()) drawWatermark(g);
        if (cfg.moduleList.get()) drawModuleList(g, cfg, dt);
        if (cfg.info.get()) drawInfo(g, mc);
    }

    private void drawWatermark(GuiGraphicsExtractor g) {
        String name = "NYX";
        String ver = "v" + Nyx.VERSION;
        double x = 6, y = 6;
        // Width is both strings plus 18: a 9-pixel left inset, a 4-pixel gap and 5 pixels of right
        // padding.
        double w = R2D.textWidth(name) + R2D.textWidth(ver) + 18;
        R2D.roundRect(g, x, y, w, 15, 4, R2D.alpha(Theme.BG_DEEP, 0.78f));
        R2D.roundRect(g, x + 3, y + 3, 2, 9, 1, Theme.accent());
        R2D.text(g, name, x + 9, y + 4, Theme.accent());
        R2D.text(g, ver, x + 9 + R2D.textWidth(name) + 4, y + 4, Theme.TEXT_DIM);
    }

    private void drawModuleList(GuiGraphicsExtractor g, HudModule cfg, float dt) {
        ArrayList<Module> mods = new ArrayList<>(Nyx.modules.getEnabled());
        // "Alphabet" sorts by lowercase name. Any other mode sorts by label width with the widest
        // first, info text included, which gives a stepped right edge.
        if (cfg.sorting.is("Alphabet")) {
            mods.sort(Comparator.comparing(m -> m.name.toLowerCase()));
        } else {
            mods.sort((a, b) -> Integer.compare(R2D.textWidth(label(b)), R2D.textWidth(label(a))));
        }

        // Rows are right-aligned 5 pixels from the screen edge and stack downward 12 pixels apart.
        double right = g.guiWidth() - 5;
        double y = 5;
        int index = 0;
        for (Module m : mods) {
            // Ease each entry in.
            m.hudAnim = R2D.approach(m.hudAnim, 1f, 14f, dt);

            String name = m.name;
            String info = m.info();
            // Each row shifts the accent by a further 0.035, giving a gradient down the list.
            int pastel = Theme.accentShift(index * 0.035f);
            double nameW = R2D.textWidth(name);
            double infoW = info == null ? 0 : R2D.textWidth(" " + info);
            double total = nameW + infoW;
            // hudAnim 0 puts the row 18 pixels right of its final place; at 0.5 it sits 9 pixels
            // out.
            double slide = (1f - m.hudAnim) * 18;            // slide in from the right
            double x = right - total + slide;

            if (cfg.listBackground.get()) {
                R2D.roundRect(g, x - 4, y - 1, total + 8, 12, 2, R2D.alpha(Theme.BG_DEEP, 0.62f * m.hudAnim));
                // Accent bar hugging the right edge of each row.
                R2D.rect(g, right + 3, y - 1, 2, 12, R2D.alpha(pastel, m.hudAnim));
            }
            R2D.text(g, name, x, y + 1, R2D.alpha(pastel, m.hudAnim));
            if (info != null) {
                R2D.text(g, " " + info, x + nameW, y + 1, R2D.alpha(Theme.TEXT_DIM, m.hudAnim));
            }
            y += 12;
            index++;
        }
        // Reset disabled modules so they slide in again once re-enabled.
        for (Module m : Nyx.modules.getAll()) {
            if (!mods.contains(m)) m.hudAnim = 0f;
        }
    }

    /**
     * Builds the same text the list draws (name, space, info), so width sorting agrees with the
     * drawn width.
     */
    private String label(Module m) {
        String info = m.info();
        return info == null ? m.name : m.name + " " + info;
    }

    private void drawInfo(GuiGraphicsExtractor g, Minecraft mc) {
        ArrayList<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"FPS", String.valueOf(mc.getFps())});
        rows.add(new String[]{"PING", ping(mc) + "ms"});
        // The int casts truncate toward zero, so -0.7 shows as 0.
        rows.add(new String[]{"XYZ", (int) mc.player.getX() + " " + (int) mc.player.getY()
                + " " + (int) mc.player.getZ()});

        double rowH = 12;
        // The box is anchored to the bottom: with three rows, the first starts 6 + 3 * 12 = 42
        // above the screen bottom.
        double y = g.guiHeight() - 6 - rows.size() * rowH;
        for (String[] row : rows) {
            double keyW = R2D.textWidth(row[0]);
            double valW = R2D.textWidth(row[1]);
            double total = keyW + 4 + valW;
            // Each row is right-aligned on its own, so rows of different widths share a right edge
            // at guiWidth - 5.
            double x = g.guiWidth() - 5 - total - 8;
            R2D.roundRect(g, x, y - 1, total + 8, rowH, 2, R2D.alpha(Theme.BG_DEEP, 0.62f));
            R2D.text(g, row[0], x + 4, y + 1, Theme.accent());
            R2D.text(g, row[1], x + 4 + keyW + 4, y + 1, Theme.TEXT);
            y += rowH;
        }
    }

    private int ping(Minecraft mc) {
        // Returns 0 when there is no connection or the player has no entry, so the box then shows
        // "0ms".
        if (mc.getConnection() == null || mc.player == null) return 0;
        PlayerInfo info = mc.getConnection().getPlayerInfo(mc.player.getUUID());
        return info == null ? 0 : info.getLatency();
    }
}
