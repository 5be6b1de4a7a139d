/*
 * Renders and handles input for settings rows, with one subclass per setting type plus a keybind
 * row. A panel calls draw each frame. Draw records the row's position and width into x, y and w,
 * and the panel then routes click, drag and release to the row. The hit test in inside reads those
 * recorded bounds, so draw must run before click for hits to match what is on screen. of picks the
 * subclass from the setting's runtime type. Hover and switch fades ease toward their targets
 * through R2D.approach, scaled by the frame time dt.
 */
package de.valsarel.client.gui;

import com.mojang.blaze3d.platform.InputConstants;

import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.setting.Setting;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import net.minecraft.client.gui.GuiGraphicsExtractor;

/** A single setting row. */
public abstract class SettingComponent {

    /**
     * Bounds from the latest draw call; inside and Number.drag read them.
     */
    protected double x, y, w;
    /**
     * Hover fade between 0 and 1, eased toward the current hover state in each draw.
     */
    protected float hover = 0f;

    public abstract double height();

    public abstract void draw(GuiGraphicsExtractor g, double x, double y, double w,
                              double mouseX, double mouseY, float dt);

    /** Whether this row is shown; always by default. */
    public boolean visible() { return true; }

    /** @return whether the click was consumed. */
    public boolean click(double mx, double my, int button) { return false; }

    public void drag(double mx, double my) { }

    public void release() { }

    /**
     * Inclusive on every edge and uses the subclass height(), so a 14-high row at y = 100 takes
     * clicks from 100 through 114.
     */
    protected boolean inside(double mx, double my) {
        return mx >= x && mx <= x + w && my >= y && my <= y + height();
    }

    /** Builds the matching component for a setting, or {@code null} if unsupported. */
    public static SettingComponent of(Setting setting) {
        // The first matching type wins, and any other Setting subtype yields null, so callers must
        // check for null before adding a row.
        if (setting instanceof BoolSetting b) return new Bool(b);
        if (setting instanceof NumberSetting n) return new Number(n);
        if (setting instanceof ModeSetting m) return new Mode(m);
        return null;
    }

    // --- Boolean toggle -------------------------------------------------------------------

    public static class Bool extends SettingComponent {
        private final BoolSetting setting;
        private float anim;          // 0 = off, 1 = on

        public Bool(BoolSetting setting) {
            this.setting = setting;
            // Starts at the current value so the switch does not animate on its first draw.
            this.anim = setting.get() ? 1f : 0f;
        }

        @Override public boolean visible() { return setting.visible(); }
        @Override public double height() { return 14; }

        @Override
        public void draw(GuiGraphicsExtractor g, double x, double y, double w, double mx, double my, float dt) {
            this.x = x; this.y = y; this.w = w;
            boolean hov = inside(mx, my);
            hover = R2D.approach(hover, hov ? 1f : 0f, 16f, dt);
            anim = R2D.approach(anim, setting.get() ? 1f : 0f, 18f, dt);

            // Label brightness mixes hover (up to 0.6) with an extra 0.4 when the setting is on,
            // so an enabled, hovered row reaches full TEXT color.
            R2D.text(g, setting.name, x, y + 3.5,
                    R2D.lerp(Theme.TEXT_DIM, Theme.TEXT, hover * 0.6f + (setting.get() ? 0.4f : 0f)));

            double tw = 15, th = 8;
            // The switch is 15 by 8, right-aligned and vertically centred: ty = y + (14 - 8) / 2 =
            // y + 3.
            double tx = x + w - tw, ty = y + (height() - th) / 2;
            R2D.roundRect(g, tx, ty, tw, th, th / 2, R2D.lerp(0xFF2C2C3A, Theme.accent(), anim));
            // The knob travels tw - th = 7 pixels, from tx + 1 at anim 0 to tx + 8 at anim 1.
            double knob = tx + 1 + (tw - th) * anim;
            R2D.roundRect(g, knob, ty + 1, th - 2, th - 2, (th - 2) / 2, 0xFFEFEFF7);
        }

        @Override
        public boolean click(double mx, double my, int button) {
            // Only a left-click toggles; other buttons are left unconsumed for other handlers.
            if (button == 0 && inside(mx, my)) { setting.toggle(); return true; }
            return false;
        }
    }

    // --- Numeric slider -------------------------------------------------------------------

    public static class Number extends SettingComponent {
        private final NumberSetting setting;
        /**
         * True from a left-click inside the row until release. Drag ignores motion otherwise, and
         * while it is set, motion outside the row still moves the value.
         */
        private boolean dragging;

        public Number(NumberSetting setting) { this.setting = setting; }

        @Override public boolean visible() { return setting.visible(); }
        @Override public double height() { return 22; }

        @Override
        public void draw(GuiGraphicsExtractor g, double x, double y, double w, double mx, double my, float dt) {
            this.x = x; this.y = y; this.w = w;
            boolean hov = inside(mx, my);
            hover = R2D.approach(hover, hov ? 1f : 0f, 16f, dt);

            R2D.text(g, setting.name, x, y + 2, R2D.lerp(Theme.TEXT_DIM, Theme.TEXT, hover));
            R2D.textRight(g, setting.display(), x + w, y + 2, Theme.accent());

            double barY = y + 14;
            R2D.roundRect(g, x, barY, w, 3, 1.5, Theme.OUTLINE);
            // At least 2 wide even at zero progress; the 5-wide handle is drawn centred on the
            // fill's right end.
            double filled = Math.max(2, w * setting.progress());
            R2D.roundRect(g, x, barY, filled, 3, 1.5, Theme.accent());
            R2D.roundRect(g, x + filled - 2.5, barY - 2, 5, 7, 2.5, 0xFFEFEFF7);
        }

        @Override
        public boolean click(double mx, double my, int button) {
            // Sets dragging before calling drag, so the value jumps to the pointer on the click
            // itself.
            if (button == 0 && inside(mx, my)) { dragging = true; drag(mx, my); return true; }
            return false;
        }

        @Override
        public void drag(double mx, double my) {
            if (!dragging) return;
            // Maps pointer x to a fraction of the row width, so mx = x + w / 4 gives 0.25.
            // Positions left or right of the row give values below 0 or above 1, which are passed
            // to setProgress as they are.
            setting.setProgress((mx - x) / w);
        }

        @Override public void release() { dragging = false; }
    }

    // --- Mode cycler ----------------------------------------------------------------------

    public static class Mode extends SettingComponent {
        private final ModeSetting setting;

        public Mode(ModeSetting setting) { this.setting = setting; }

        @Override public boolean visible() { return setting.visible(); }
        @Override public double height() { return 14; }

        @Override
        public void draw(GuiGraphicsExtractor g, double x, double y, double w, double mx, double my, float dt) {
            this.x = x; this.y = y; this.w = w;
            boolean hov = inside(mx, my);
            hover = R2D.approach(hover, hov ? 1f : 0f, 16f, dt);

            R2D.text(g, setting.name, x, y + 3.5, R2D.lerp(Theme.TEXT_DIM, Theme.TEXT, hover));
            String value = setting.get();
            // Pill width is the value text plus 4 padding on each side, so it grows with the mode
            // name.
            double tw = R2D.textWidth(value) + 8;
            R2D.roundRect(g, x + w - tw, y + 1.5, tw, 11, 3,
                    R2D.alpha(Theme.accent(), 0.16f + hover * 0.12f));
            R2D.textRight(g, value, x + w - 4, y + 3.5, Theme.accent());
        }

        @Override
        public boolean click(double mx, double my, int button) {
            // Left-click steps forward, right-click steps backward, and any other button inside
            // returns false.
            if (!inside(mx, my)) return false;
            if (button == 0) { setting.cycle(1); return true; }
            if (button == 1) { setting.cycle(-1); return true; }
            return false;
        }
    }

    // --- Keybind row ----------------------------------------------------------------------

    public static class Bind extends SettingComponent {
        private final Module module;

        /**
         * of never returns this class, since it wraps a module rather than a setting; visible
         * keeps the default true.
         */
        public Bind(Module module) { this.module = module; }

        @Override public double height() { return 14; }

        @Override
        public void draw(GuiGraphicsExtractor g, double x, double y, double w, double mx, double my, float dt) {
            this.x = x; this.y = y; this.w = w;
            boolean hov = inside(mx, my);
            hover = R2D.approach(hover, hov ? 1f : 0f, 16f, dt);
            // Capture state lives in the static ClickGuiScreen.bindTarget, so one module at a time
            // can await a key, and only its row shows "...".
            boolean binding = ClickGuiScreen.bindTarget == module;

            R2D.text(g, "Keybind", x, y + 3.5, R2D.lerp(Theme.TEXT_DIM, Theme.TEXT, hover));
            String label = binding ? "..." : keyName(module.key);
            double tw = R2D.textWidth(label) + 8;
            int bg = binding ? R2D.alpha(Theme.accent(), 0.3f)
                    : R2D.alpha(0xFF3A3A4A, 0.5f + hover * 0.3f);
            R2D.roundRect(g, x + w - tw, y + 1.5, tw, 11, 3, bg);
            R2D.textRight(g, label, x + w - 4, y + 3.5, binding ? Theme.accent() : Theme.TEXT_OFF);
        }

        public static String keyName(int key) {
            // Zero and negatives, including the -1 a right-click sets, show NONE.
            if (key <= 0) return "NONE";
            try {
                // Any exception from the key lookup falls back to the raw code, such as "KEY 300".
                return InputConstants.Type.KEYSYM.getOrCreate(key).getDisplayName().getString().toUpperCase();
            } catch (Exception e) {
                return "KEY " + key;
            }
        }

        @Override
        public boolean click(double mx, double my, int button) {
            if (!inside(mx, my)) return false;
            if (button == 0) { ClickGuiScreen.bindTarget = module; return true; }   // begin capture
            if (button == 1) { module.key = -1; return true; }                       // clear
            return false;
        }
    }
}
