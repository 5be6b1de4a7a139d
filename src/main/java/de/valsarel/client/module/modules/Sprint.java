package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;

public class Sprint extends Module {

    private final BoolSetting allDirections = add(new BoolSetting("All directions", "Also sprint while strafing or moving backward", false));

    public Sprint() {
        super("Sprint", "Automatically sprints", Category.MOVEMENT);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || player.input == null) return;
        if (player.isUsingItem()) return;

        Input keys = player.input.keyPresses;
        boolean movingForward = allDirections.get() ? (keys.forward() || keys.backward() || keys.left() || keys.right()) : keys.forward();

        if (movingForward && !keys.shift()) {
            player.setSprinting(true);
        }
    }

    @Override
    public void onDisable() {
        if (mc().player != null) mc().player.setSprinting(false);
    }
}
