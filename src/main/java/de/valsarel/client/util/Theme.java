package de.valsarel.client.util;

import de.valsarel.client.Nyx;
import de.valsarel.client.module.modules.ClickGuiModule;

/**
 * Design tokens.
 * Colors read ClickGuiModule settings live so accent + opacity apply everywhere at once.
 */
public final class Theme {
    private Theme() {}

    // Neutral surfaces (near-black, low chroma)
    public static final int BG_DEEP    = 0xFF0B0B10;
    public static final int BG         = 0xFF121218;
    public static final int BG_ROW     = 0xFF17171F;
    public static final int BG_ROW_HOVER = 0xFF1F1F2A;
    public static final int OUTLINE    = 0xFF272733;
    public static final int TEXT       = 0xFFE9E9F2;
    public static final int TEXT_DIM   = 0xFF7C7C90;
    public static final int TEXT_OFF   = 0xFF9A9AB0;

    private static ClickGuiModule cfg() {
        return Nyx.clickGui;
    }

    public static float opacity() {
        var c = cfg(); return c == null ? 0.95f : c.opacity.getFloat();
    }

    // hue live from the click GUI settings, with rainbow cycling all over
    public static float hue() {
        var c = cfg();
        float base = c == null ? 275f : c.hue.getFloat();
        if (c != null && c.rainbow.get()) {
            double period = 12000.0 / Math.max(0.1, c.rainbowSpeed.get());
            return (float) ((System.currentTimeMillis() % (long) period) / period);
        }
        return base / 360f;
    }

    public static int accent()      { return R2D.hsb(hue(), 0.62f, 1.00f); }
    public static int accentDark()  { return R2D.hsb(hue(), 0.78f, 0.72f); }
    public static int accentShift(float off) {
        float h = (hue() + off) % 1f; if (h < 0) h += 1f;
        return R2D.hsb(h, 0.62f, 1.00f);
    }

    public static int windowBg() { return R2D.alpha(BG, opacity()); }

    public static int rowBg(float hover) {
        float o = opacity();
        int a = R2D.alpha(BG_ROW, o), b = R2D.alpha(BG_ROW_HOVER, o);
        return R2D.lerp(a, b, hover);
    }
}
