/*
 * One collapsible, scrollable panel that holds a ModuleButton for each module of its category.
 * ClickGuiScreen calls render every frame with the position, width and height cap. render stores
 * that geometry, advances the open animation, clamps scroll and draws the panel. The click, scroll
 * and hit-test methods use the stored geometry, so they describe the last rendered frame. open is
 * persisted by Config.
 */
package de.valsarel.client.gui;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** Ein Panel (Kategorie-Fenster) mit den Modulen einer Kategorie. */
public class CategoryWindow {
    public static final double HEADER_H = 18;
    public final Category category;
    public boolean open = true;
    /**
     * Scroll offset in GUI pixels. mouseScrolled bounds it only from below, and the next render
     * clamps it from above.
     */
    public float scroll = 0;

    private final List<ModuleButton> buttons = new ArrayList<>();
    /**
     * Fraction of the body shown, from 0 to 1, eased toward the open state each frame.
     */
    private float openAnim = 1f;

    private double x, y, w;          // gesetzt in render()
    private double bodyH;            // wie viel Inhalt gerade sichtbar ist

    public CategoryWindow(Category category) {
        this.category = category;
        for (Module m : Nyx.modules.getByCategory(category)) buttons.add(new ModuleButton(m));
    }

    /**
     * 6 px of padding plus each button's height and a 2 px gap. For example, two collapsed 15 px
     * rows give 6 + 17 + 17 = 40.
     */
    private double contentHeight() {
        double h = 6;
        for (ModuleButton b : buttons) h += b.height() + 2;
        return h;
    }

    public double totalHeight() { return HEADER_H + bodyH; }

    public void render(GuiGraphicsExtractor g, double px, double py, double pw, double maxH,
                       double mx, double my, float dt) {
        x = px; y = py; w = pw;
        openAnim = R2D.approach(openAnim, open ? 1f : 0f, 13f, dt);
        // Buttons are updated before contentHeight so their heights reflect this frame's expand
        // animation.
        for (ModuleButton b : buttons) b.update(dt, mx, my);

        double contentTotal = contentHeight();
        double avail = Math.max(0, maxH - HEADER_H);
        // Example: content 200 and maxH 150 give avail 132, so the body is 132 px tall when fully
        // open and maxScroll is 68.
        bodyH = Math.min(contentTotal, avail) * openAnim;
        float maxScroll = (float) Math.max(0, contentTotal - avail);
        // Pulls back scroll pushed past the end and resets it to 0 when the content becomes
        // shorter than the available height.
        scroll = Math.max(0, Math.min(maxScroll, scroll));

        double tot = HEADER_H + bodyH;
        R2D.roundRect(g, x, y, w, tot, 5, Theme.windowBg());
        R2D.topRoundRect(g, x, y, w, HEADER_H, 5, R2D.alpha(Theme.BG_DEEP, Math.min(1f, Theme.opacity() + 0.05f)));
        // dezente Akzent-Linie unter dem Header
        R2D.hGradient(g, x + 1, y + HEADER_H - 1, w - 2, 1, Theme.accent(), R2D.alpha(Theme.accentDark(), 0.15f));

        R2D.text(g, category.label.toUpperCase(), x + 8, y + 6, Theme.TEXT);
        R2D.roundRect(g, x + w - 13, y + HEADER_H / 2 - 2, 5, 5, 2.5, open ? Theme.accent() : Theme.TEXT_DIM);

        // Rows are skipped while the body is below about a pixel, for example when collapsed.
        if (bodyH > 0.6) {
            // The scissor clips rows that are scrolled out of view or cut off during the open
            // animation.
            g.enableScissor((int) Math.round(x), (int) Math.round(y + HEADER_H), (int) Math.round(x + w), (int) Math.round(y + tot));
            double cy = y + HEADER_H + 3 - scroll;
            for (ModuleButton b : buttons) {
                b.draw(g, x + 4, cy, w - 8, mx, my, dt);
                cy += b.height() + 2;
            }
            g.disableScissor();
            if (maxScroll > 0.5f) {
                double barY = y + HEADER_H + 2, barH = bodyH - 4;
                // The thumb length is proportional to the visible fraction, with a minimum of 10.
                // Continuing the example, a 128 px bar gives 128 * 132/200 ≈ 84.5.
                double thumb = Math.max(10, barH * (avail / contentTotal));
                // As scroll goes from 0 to maxScroll, the thumb moves from barY to barY + barH -
                // thumb.
                double thumbY = barY + (barH - thumb) * (scroll / maxScroll);
                R2D.roundRect(g, x + w - 3, barY, 2, barH, 1, 0x1EFFFFFF);
                R2D.roundRect(g, x + w - 3, thumbY, 2, thumb, 1, R2D.alpha(Theme.accent(), 0.75f));
            }
        }
    }

    /** @return true wenn der Klick konsumiert wurde */
    public boolean mouseClicked(double mx, double my, int button) {
        // A header click with any mouse button toggles the panel.
        if (inHeader(mx, my)) { open = !open; return true; }
        if (inBody(mx, my)) {
            for (ModuleButton b : buttons) if (b.click(mx, my, button)) return true;
            // Body clicks are consumed even when no row handles them.
            return true;
        }
        return false;
    }

    public boolean mouseScrolled(double mx, double my, double amount) {
        if (!inBody(mx, my)) return false;
        // Positive wheel amounts (up) reduce the offset by 14 px per unit.
        scroll = (float) Math.max(0, scroll - amount * 14);
        return true;
    }

    public boolean inHeader(double mx, double my) {
        return mx >= x && mx <= x + w && my >= y && my <= y + HEADER_H;
    }

    public boolean inBody(double mx, double my) {
        // The strict > leaves the boundary line to the header. When the panel is collapsed,
        // totalHeight equals HEADER_H, so the body matches nothing.
        return mx >= x && mx <= x + w && my > y + HEADER_H && my <= y + totalHeight();
    }

    public boolean contains(double mx, double my) { return inHeader(mx, my) || inBody(mx, my); }
}
