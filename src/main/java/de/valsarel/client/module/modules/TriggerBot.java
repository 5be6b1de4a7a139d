package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class TriggerBot extends Module {

    private final NumberSetting delay = add(new NumberSetting("Delay", "Ticks between attacks", 8, 0, 20, 0));
    private int timer;

    public TriggerBot() {
        super("TriggerBot", "Automatically attacks your target", Category.COMBAT);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || mc().gameMode == null) return;
        if (timer > 0) { timer--; return; }

        Entity crosshair = mc().crosshairPickEntity;
        if (crosshair instanceof LivingEntity living && living != player && living.isAlive()) {
            mc().gameMode.attack(player, living);
            player.swing(InteractionHand.MAIN_HAND);
            timer = delay.getInt();
        }
    }
}
