/*
 * Full-screen editor that lays the category panels out in a centred row and routes input to them.
 * The panel list is a lazily built static shared with Config, so panel state outlives each screen
 * instance. ModuleButton sets the static bindTarget and dragTarget, and this screen consumes them:
 * the next key press becomes the bound key, and drag and release events go to the grabbed number
 * slider. hoverDescription is cleared at the start of every frame, filled by the hovered module
 * row and shown in the footer. Closing clears both targets, disables the ClickGUI module and
 * saves.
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
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** Der Editor: mehrere kleine Fenster, eins je Kategorie. */
public class ClickGuiScreen extends Screen {
    private static final double GAP = 8;
    private static final double TOP = 20;
    private static final double BOTTOM = 34;
    private static final double PREFERRED_W = 118;

    /**
     * Built on the first windows() call in Category.values() order. Building it needs Nyx.modules,
     * because each CategoryWindow queries it.
     */
    private static final List<CategoryWindow> WINDOWS = new ArrayList<>();

    public static Module bindTarget = null;            // Modul, das gerade einen Key erwartet
    public static SettingComponent.Number dragTarget = null;
    public static String hoverDescription;

    private long lastFrame = 0;

    public ClickGuiScreen() { super(Component.literal("Nyx")); }

    public static List<CategoryWindow> windows() {
        if (WINDOWS.isEmpty()) {
            for (Category c : Category.values()) WINDOWS.add(new CategoryWindow(c));
        }
        return WINDOWS;
    }

    private double windowWidth(double screenW) {
        int n = windows().size();
        // 24 is a 12 px margin on each side. Example: screenW 480 with 5 panels gives avail 480 -
        // 24 - 32 = 424, and 424/5 = 84.8, which is below 118.
        double avail = screenW - 24 - GAP * (n - 1);
        return Math.min(PREFERRED_W, avail / n);
    }

    private double startX(double screenW) {
        int n = windows().size();
        double w = windowWidth(screenW);
        double total = n * w + GAP * (n - 1);
        // Centres the row. With the numbers above, total is 424 + 32 = 456 and the start is 12. At
        // width 960 each panel is 118 wide, total is 622 and the start is 169.
        return (screenW - total) / 2.0;
    }

    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        long now = System.nanoTime();
        // The first frame assumes about 60 fps. dt is capped at 0.1 s so a stall does not make
        // animations jump.
        float dt = lastFrame == 0 ? 0.016f : Math.min(0.1f, (now - lastFrame) / 1_000_000_000f);
        lastFrame = now;

        // Cleared before the panels draw, so a row hovered only in the previous frame leaves no
        // text behind.
        hoverDescription = null;
        R2D.rect(g, 0, 0, g.guiWidth(), g.guiHeight(), 0x9C08080C);   // leichte Abdunklung

        double w = windowWidth(g.guiWidth());
        double x = startX(g.guiWidth());
        double maxH = g.guiHeight() - TOP - BOTTOM;
        List<CategoryWindow> ws = windows();
        for (int i = 0; i < ws.size(); i++) {
            // All panels share TOP, and each is offset by its width plus GAP.
            ws.get(i).render(g, x + i * (w + GAP), TOP, w, maxH, mx, my, dt);
        }
        drawFooter(g);
    }

    private void drawFooter(GuiGraphicsExtractor g) {
        String a = "NYX", b = " v" + Nyx.VERSION;
        String hint = hoverDescription != null ? hoverDescription
                : "LMB toggle    RMB settings    MMB bind    Scroll to browse";
        int wA = R2D.textWidth(a), wB = R2D.textWidth(b), wH = R2D.textWidth(hint);
        // 14 px separates the version from the hint.
        int total = wA + wB + 14 + wH;
        double fx = (g.guiWidth() - total) / 2.0;
        // Drawn 20 px above the bottom edge, inside the BOTTOM space that panels leave free.
        double fy = g.guiHeight() - 20;
        R2D.roundRect(g, fx - 9, fy - 5, total + 18, 17, 5, R2D.alpha(Theme.BG_DEEP, 0.88f));
        R2D.text(g, a, fx, fy, Theme.accent());
        R2D.text(g, b, fx + wA, fy, Theme.TEXT_DIM);
        R2D.text(g, hint, fx + wA + wB + 14, fy, hoverDescription != null ? Theme.TEXT : Theme.TEXT_DIM);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x(), my = event.y();
        for (CategoryWindow w : windows()) {
            // The first panel containing the point gets the click. It is consumed even if the
            // panel ignores it.
            if (w.contains(mx, my)) {
                w.mouseClicked(mx, my, event.button());
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (dragTarget != null) {
            // Drags keep going to the slider even after the cursor leaves its panel.
            dragTarget.drag(event.x(), event.y());
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (dragTarget != null) {
            dragTarget.release();
            dragTarget = null;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
        for (CategoryWindow w : windows()) {
            // The first panel whose body lies under the cursor takes the scroll.
            if (w.mouseScrolled(mx, my, scrollY)) return true;
        }
        return super.mouseScrolled(mx, my, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        int k = event.key();
        if (bindTarget != null) {                       // Erwartet gerade einen Key
            // Escape or Delete store -1, which the hotkey poll treats as unbound, and any other
            // key is stored as is. The result is saved at once. Because this branch returns first,
            // Escape while waiting for a key unbinds instead of closing.
            bindTarget.key = (k == GLFW.GLFW_KEY_ESCAPE || k == GLFW.GLFW_KEY_DELETE) ? -1 : k;
            bindTarget = null;
            Nyx.saveConfig();
            return true;
        }
        // Escape or the ClickGUI module's own key closes the screen.
        if (k == GLFW.GLFW_KEY_ESCAPE || (Nyx.clickGui != null && k == Nyx.clickGui.key)) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public void onClose() {
        bindTarget = null;
        dragTarget = null;
        // The ClickGUI module is set to off once the screen closes.
        if (Nyx.clickGui != null) Nyx.clickGui.setEnabled(false);
        Nyx.saveConfig();
        super.onClose();
    }
}
