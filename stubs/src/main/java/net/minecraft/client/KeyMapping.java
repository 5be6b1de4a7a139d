// Stand-in for Minecraft's key binding: one key of the window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class KeyMapping {
    private final Window window;
    private final int key;

    public KeyMapping(Window window, int key) {
        this.window = window;
        this.key = key;
    }

    public boolean isDown() { return window.keysDown.contains(key); }
}
