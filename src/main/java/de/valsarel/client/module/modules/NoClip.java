package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec3;

public class NoClip extends Module {

    private final NumberSetting speed = add(new NumberSetting("Speed", "Horizontal speed in blocks per tick", 1.2, 0.1, 5.0, 1));
    private final NumberSetting vertical = add(new NumberSetting("Vertical", "Vertical movement speed", 1.0, 0.1, 5.0, 1));
    private final BoolSetting sprintBoost = add(new BoolSetting("Sprint boost", "Triple speed while sprint is held", true));

    public NoClip() {
        super("NoClip", "Disables collision so you can move through solid blocks", Category.MOVEMENT);
    }

    @Override
    public void onEnable() {
        LocalPlayer player = mc().player;
        if (player != null) {
            player.setNoGravity(true);
        }
    }

    @Override
    public void onDisable() {
        LocalPlayer player = mc().player;
        if (player == null) return;
        player.noPhysics = false;
        player.setNoGravity(false);
        player.setDeltaMovement(Vec3.ZERO);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || player.input == null) return;

        player.noPhysics = true;
        player.setNoGravity(true);
        player.fallDistance = 0.0;

        Input keys = player.input.keyPresses;
        double boost = speed.get() * (sprintBoost.get() && keys.sprint() ? 3.0 : 1.0);
        double horizontal = boost * 0.28;
        double forward = (keys.forward() ? 1 : 0) - (keys.backward() ? 1 : 0);
        double strafe = (keys.left() ? 1 : 0) - (keys.right() ? 1 : 0);

        double dx = 0.0;
        double dz = 0.0;
        double length = Math.sqrt(forward * forward + strafe * strafe);
        if (length > 0.0) {
            forward /= length;
            strafe /= length;
            double yaw = Math.toRadians(player.getYRot());
            dx = (-Math.sin(yaw) * forward + Math.cos(yaw) * strafe) * horizontal;
            dz = (Math.cos(yaw) * forward + Math.sin(yaw) * strafe) * horizontal;
        }

        double dy = ((keys.jump() ? 1 : 0) - (keys.shift() ? 1 : 0)) * vertical.get() * 0.28;
        player.setDeltaMovement(new Vec3(dx, dy, dz));
    }

    @Override
    public String info() {
        return speed.display();
    }
}
