package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;

/**
 * Dreht sich leicht, springt oder schwingt in regelmäßigen Abständen,
 * damit man nicht als AFK gekickt wird.
 */
public class AntiAfk extends Module {

    private final NumberSetting interval = add(new NumberSetting("Interval", "Seconds between actions", 20, 1, 120, 0));
    private final BoolSetting rotate = add(new BoolSetting("Rotate", "Slightly change your view direction", true));
    private final BoolSetting jump = add(new BoolSetting("Jump", "Kurz springen", true));
    private final BoolSetting swing = add(new BoolSetting("Swing", "Move your arm", false));

    private int ticks;

    public AntiAfk() {
        super("AntiAFK", "Moves occasionally to prevent AFK kicks", Category.PLAYER);
    }

    @Override
    public void onEnable() {
        ticks = 0;
    }

    @Override
    public void onTick() {
        LocalPlayer p = mc().player;
        if (p == null) return;
        ticks++;
        if (ticks < interval.getInt() * 20) return;
        ticks = 0;

        if (rotate.get()) {
            p.setYRot(p.getYRot() + (float) ((Math.random() * 60) - 30));
        }
        if (jump.get() && p.onGround()) {
            hop(p);
        }
        if (swing.get()) {
            p.swing(InteractionHand.MAIN_HAND);
        }
    }
}
