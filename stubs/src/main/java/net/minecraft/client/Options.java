// Stand-in for Minecraft's options.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class Options {
    public boolean hideGui;
    public final KeyMapping keyShift;
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5);

    public Options(Window window) { keyShift = new KeyMapping(window, 340); }

    public OptionInstance<Double> gamma() { return gamma; }
}
