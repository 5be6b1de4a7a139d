// Stand-in for Minecraft's GUI graphics: paints the 2D calls into a BufferedImage.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final BufferedImage image;
    private final Graphics2D g;
    private final List<Shape> clips = new ArrayList<>();

    public GuiGraphicsExtractor(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
    }

    public int guiWidth() { return image.getWidth(); }
    public int guiHeight() { return image.getHeight(); }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void drawString(Font font, String text, int x, int y, int argb, boolean shadow) {
        g.setFont(font.awt);
        g.setColor(new Color(argb, true));
        // The shadow flag is ignored, while Minecraft draws a darker copy offset one pixel down
        // and right when it is set.
        g.drawString(text, x, y + font.metrics.getAscent());
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        clips.add(g.getClip());
        g.clipRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void disableScissor() { g.setClip(clips.remove(clips.size() - 1)); }

    /** Items are drawn as a blank placeholder square. */
    public void item(ItemStack stack, int x, int y) { fill(x, y, x + 16, y + 16, 0xFF8B8B8B); }
}
