package de.valsarel.client.util;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/** 2D-Zeichenhilfen: (x, y, Breite, Höhe) und ARGB-Farben, gezeichnet über GuiGraphicsExtractor. */
public final class R2D {
    private R2D() {}

    // ---------------------------------------------------------------- Animation & Farben

    /** Eases cur toward target at the given rate per second over dt seconds. */
    public static float approach(float cur, float target, float speed, float dt) {
        float next = cur + (target - cur) * (1f - (float) Math.exp(-speed * dt));
        return Math.abs(target - next) < 0.001f ? target : next;
    }

    /** The colour with its alpha scaled by a (0..1). */
    public static int alpha(int argb, float a) {
        int alpha = Math.round((argb >>> 24) * Math.max(0f, Math.min(1f, a)));
        return (alpha << 24) | (argb & 0xFFFFFF);
    }

    /** Blends per channel: t = 0 gives a, t = 1 gives b. */
    public static int lerp(int a, int b, float t) {
        t = Math.max(0f, Math.min(1f, t));
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int ca = (a >>> shift) & 0xFF, cb = (b >>> shift) & 0xFF;
            out |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return out;
    }

    /** An opaque colour from hue 0..1, saturation and brightness. */
    public static int hsb(float hue, float sat, float bri) {
        return Color.HSBtoRGB(hue, sat, bri);
    }

    // ---------------------------------------------------------------- Text

    public static int textWidth(String text) {
        return Minecraft.getInstance().font.width(text);
    }

    public static void text(GuiGraphicsExtractor g, String text, double x, double y, int argb) {
        g.drawString(Minecraft.getInstance().font, text, (int) Math.round(x), (int) Math.round(y), argb, false);
    }

    /** The text ends at rightX. */
    public static void textRight(GuiGraphicsExtractor g, String text, double rightX, double y, int argb) {
        text(g, text, rightX - textWidth(text), y, argb);
    }

    // ---------------------------------------------------------------- Formen

    public static void rect(GuiGraphicsExtractor g, double x, double y, double w, double h, int argb) {
        g.fill((int) Math.round(x), (int) Math.round(y), (int) Math.round(x + w), (int) Math.round(y + h), argb);
    }

    /** A 1 px frame. */
    public static void outline(GuiGraphicsExtractor g, double x, double y, double w, double h, int argb) {
        rect(g, x, y, w, 1, argb);
        rect(g, x, y + h - 1, w, 1, argb);
        rect(g, x, y + 1, 1, h - 2, argb);
        rect(g, x + w - 1, y + 1, 1, h - 2, argb);
    }

    public static void roundRect(GuiGraphicsExtractor g, double x, double y, double w, double h, double radius, int argb) {
        rounded(g, x, y, w, h, radius, argb, true);
    }

    /** Only the top corners are rounded. */
    public static void topRoundRect(GuiGraphicsExtractor g, double x, double y, double w, double h, double radius, int argb) {
        rounded(g, x, y, w, h, radius, argb, false);
    }

    private static void rounded(GuiGraphicsExtractor g, double x, double y, double w, double h, double radius, int argb, boolean bottom) {
        double r = Math.max(0, Math.min(radius, Math.min(w, h) / 2));
        int rows = (int) Math.ceil(r);
        // Each corner row is inset to the circle's edge at its middle.
        for (int i = 0; i < rows; i++) {
            double dy = r - i - 0.5;
            double inset = r - Math.sqrt(Math.max(0, r * r - dy * dy));
            rect(g, x + inset, y + i, w - 2 * inset, 1, argb);
            if (bottom) rect(g, x + inset, y + h - i - 1, w - 2 * inset, 1, argb);
        }
        rect(g, x, y + rows, w, h - rows - (bottom ? rows : 0), argb);
    }

    /** Left to right, one column at a time. */
    public static void hGradient(GuiGraphicsExtractor g, double x, double y, double w, double h, int left, int right) {
        int x0 = (int) Math.round(x), x1 = (int) Math.round(x + w);
        for (int px = x0; px < x1; px++) {
            int c = lerp(left, right, x1 - x0 <= 1 ? 0f : (px - x0) / (float) (x1 - x0 - 1));
            g.fill(px, (int) Math.round(y), px + 1, (int) Math.round(y + h), c);
        }
    }

    /** A line of squares with the given thickness. */
    public static void line(GuiGraphicsExtractor g, double x1, double y1, double x2, double y2, float thickness, int argb) {
        int steps = (int) Math.ceil(Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)));
        double half = thickness / 2.0;
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : i / (double) steps;
            rect(g, x1 + (x2 - x1) * t - half, y1 + (y2 - y1) * t - half, thickness, thickness, argb);
        }
    }
}
