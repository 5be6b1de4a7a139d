package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec3;

public class Speed extends Module {

    private final NumberSetting factor = add(new NumberSetting("Multiplier", "Target speed relative to normal movement speed", 1.5, 1.0, 3.0, 1));
    private final BoolSetting onlyGround = add(new BoolSetting("Ground only", "Apply target speed only while grounded", false));

    public Speed() {
        super("Speed", "Increases movement speed steadily", Category.MOVEMENT);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || player.input == null) return;
        if (onlyGround.get() && !player.onGround()) return;

        Input keys = player.input.keyPresses;
        double forward = (keys.forward() ? 1.0 : 0.0) - (keys.backward() ? 1.0 : 0.0);
        double strafe = (keys.left() ? 1.0 : 0.0) - (keys.right() ? 1.0 : 0.0);
        if (strafe == 0.0 && forward == 0.0) return;

        double length = Math.sqrt(strafe * strafe + forward * forward);
        strafe /= length;
        forward /= length;

        double yaw = Math.toRadians(player.getYRot());
        double moveX = strafe * Math.cos(yaw) - forward * Math.sin(yaw);
        double moveZ = forward * Math.cos(yaw) + strafe * Math.sin(yaw);

        double targetSpeed = player.getSpeed() * 2.0 * factor.get();
        Vec3 motion = player.getDeltaMovement();
        player.setDeltaMovement(moveX * targetSpeed, motion.y, moveZ * targetSpeed);
    }

    @Override
    public String info() {
        return factor.display() + "x";
    }
}
