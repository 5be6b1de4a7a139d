// Stand-in for Minecraft's input constants: key state from the window, plain key names.
package com.mojang.blaze3d.platform;

import java.util.Map;

import net.minecraft.network.chat.Component;

public final class InputConstants {
    private static final Map<Integer, String> NAMES = Map.of(32, "Space", 256, "Escape", 257, "Enter", 258, "Tab",
            334, "Keypad +", 340, "Left Shift", 341, "Left Control", 342, "Left Alt", 344, "Right Shift", 345, "Right Control");

    private InputConstants() {}

    public static boolean isKeyDown(Window window, int key) {
        return window.keysDown.contains(key);
    }

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int code) {
            return new Key(code);
        }
    }

    public static final class Key {
        private final int code;

        private Key(int code) { this.code = code; }

        public Component getDisplayName() {
            boolean plain = (code >= '0' && code <= '9') || (code >= 'A' && code <= 'Z');
            return Component.literal(plain ? String.valueOf((char) code) : NAMES.getOrDefault(code, String.valueOf(code)));
        }
    }
}
