package de.valsarel.client.module.modules;

import de.valsarel.client.gui.ClickGuiScreen;
import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;

import org.lwjgl.glfw.GLFW;

public class ClickGuiModule extends Module {

    public final NumberSetting hue = add(new NumberSetting("Hue", "Client accent color", 275, 0, 360, 0));
    public final BoolSetting rainbow = add(new BoolSetting("Rainbow", "Cycle the accent color", false));
    public final NumberSetting rainbowSpeed = add(new NumberSetting("Rainbow Speed", "Color cycle speed", 1.0, 0.2, 5.0, 1));
    public final NumberSetting opacity = add(new NumberSetting("Opacity", "Window opacity", 0.95, 0.3, 1.0, 2));

    public ClickGuiModule() {
        super("ClickGUI", "Opens the menu", Category.MISC);
        this.key = GLFW.GLFW_KEY_RIGHT_SHIFT;
        this.hidden = true;
        rainbowSpeed.onlyIf(rainbow::get);
    }

    @Override
    public void onEnable() {
        if (mc().screen == null) mc().setScreen(new ClickGuiScreen());
    }

    @Override
    public void onDisable() {
        if (mc().screen instanceof ClickGuiScreen) mc().setScreen(null);
    }
}
