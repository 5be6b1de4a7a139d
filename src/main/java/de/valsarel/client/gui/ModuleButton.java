/*
 * One module row in a panel, with an expandable list of setting editors beneath it. The
 * constructor adds one component for each setting that SettingComponent.of maps, skips null
 * results, and always appends a key-bind component last. Its panel calls update and then draw
 * every frame and lays rows out by height(). draw stores the row geometry that update's hover test
 * and click use. Hover, enable and expand animation values are stored on the Module, not on this
 * row.
 */
package de.valsarel.client.gui;

import de.valsarel.client.module.Module;
import de.valsarel.client.setting.Setting;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Eine Modul-Reihe in der ClickGUI: Linksklick toggelt, Rechtsklick klappt Settings aus. */
public class ModuleButton {
    public static final double ROW_H = 15;
    public final Module module;
    private final List<SettingComponent> components = new ArrayList<>();
    private double x, y, w;

    public ModuleButton(Module module) {
        this.module = module;
        for (Setting s : module.settings) {
            SettingComponent c = SettingComponent.of(s);
            if (c != null) components.add(c);
        }
        components.add(new SettingComponent.Bind(module));
    }

    public double settingsHeight() {
        // 3 px of padding above and below, and hidden components add nothing. For example, visible
        // heights of 12 and 14 give 3 + 26 + 3 = 32.
        double h = 3;
        for (SettingComponent c : components) {
            if (c.visible()) h += c.height();
        }
        return h + 3;
    }

    /**
     * Interpolates with the expand animation. Half expanded with a settings height of 32 gives 15
     * + 16 = 31.
     */
    public double height() { return ROW_H + settingsHeight() * module.expandAnim; }

    public void update(float dt, double mx, double my) {
        // Uses the geometry from the previous draw, because the panel calls update before draw.
        // Before the first draw all of it is 0.
        boolean hov = mx >= x && mx <= x + w && my >= y && my <= y + ROW_H;
        module.hoverAnim = R2D.approach(module.hoverAnim, hov ? 1 : 0, 16f, dt);
        module.enableAnim = R2D.approach(module.enableAnim, module.isEnabled() ? 1 : 0, 14f, dt);
        module.expandAnim = R2D.approach(module.expandAnim, module.expanded ? 1 : 0, 13f, dt);
    }

    public void draw(GuiGraphicsExtractor g, double px, double py, double pw, double mx, double my, float dt) {
        x = px; y = py; w = pw;

        boolean hov = mx >= x && mx <= x + w && my >= y && my <= y + ROW_H;
        // Only writes on hover. The screen clears the value every frame.
        if (hov) ClickGuiScreen.hoverDescription = module.description;

        float en = module.enableAnim;
        float hv = module.hoverAnim;

        // Zeilen-Hintergrund: ruhig, mit dezentem Hover-Aufhellen
        int base = Theme.rowBg(hv * 0.9f);
        R2D.roundRect(g, x, y, w, ROW_H, 3, base);
        // Aktiv-Akzent: linke Kante + Verlauf
        if (en > 0.01f) {
            R2D.hGradient(g, x, y, w, ROW_H, R2D.alpha(Theme.accent(), 0.22f * en), R2D.alpha(Theme.accentDark(), 0.02f * en));
            R2D.roundRect(g, x, y + 2, 2, ROW_H - 4, 1, R2D.alpha(Theme.accent(), en));
        }
        // The text colour blends from off to full by the larger of the enable progress and half
        // the hover. A disabled, fully hovered row sits at 0.5.
        int nm = R2D.lerp(Theme.TEXT_OFF, Theme.TEXT, Math.max(en, hv * 0.5f));
        R2D.text(g, module.name, x + 7, y + 4, nm);

        // Pfeil, der aufklappt
        drawArrow(g, x + w - 9, y + ROW_H / 2 - 1, module.expandAnim, R2D.lerp(Theme.TEXT_DIM, Theme.accent(), module.expandAnim));

        // Same formula as height(), so the clip matches the space the panel reserved.
        double sh = settingsHeight() * module.expandAnim;
        if (sh > 0.6) {
            g.enableScissor((int) Math.round(x), (int) Math.round(y + ROW_H), (int) Math.round(x + w), (int) Math.round(y + ROW_H + sh));
            // The +3 matches the top padding in settingsHeight.
            double cy = y + ROW_H + 3;
            for (SettingComponent c : components) {
                if (!c.visible()) continue;
                c.draw(g, x + 8, cy, w - 16, mx, my, dt);
                cy += c.height();
            }
            g.disableScissor();
        }
    }

    private void drawArrow(GuiGraphicsExtractor g, double cx, double cy, float open, int col) {
        for (int i = 0; i < 3; i++) {
            // Three shrinking rects of 5, 3 and 1 px form the arrow: rows pointing down once the
            // row is more than half expanded, columns pointing right otherwise.
            if (open > 0.5f) R2D.rect(g, cx - 2 + i, cy - 1 + i, 5 - i * 2, 1, col);
            else R2D.rect(g, cx - 1 + i, cy - 2 + i, 1, 5 - i * 2, col);
        }
    }

    /** @return true wenn der Klick konsumiert wurde */
    public boolean click(double mx, double my, int button) {
        // Components get clicks only while the row is expanded, and they are checked before the
        // row itself.
        if (module.expanded) {
            for (SettingComponent c : components) {
                if (c.visible() && c.click(mx, my, button)) {
                    // A number component that takes a click becomes the drag target, so the screen
                    // routes later drag and release events to it.
                    if (c instanceof SettingComponent.Number n) ClickGuiScreen.dragTarget = n;
                    return true;
                }
            }
        }
        boolean row = mx >= x && mx <= x + w && my >= y && my <= y + ROW_H;
        if (!row) return false;
        // Left toggles, right expands or collapses, and middle waits for the next key. Other
        // buttons are not consumed.
        switch (button) {
            case 0 -> module.toggle();
            case 1 -> module.expanded = !module.expanded;
            case 2 -> ClickGuiScreen.bindTarget = module;
            default -> { return false; }
        }
        return true;
    }

    /**
     * Covers the row together with its currently expanded settings area.
     */
    public boolean containsFully(double mx, double my) { return mx >= x && mx <= x + w && my >= y && my <= y + height(); }
}
