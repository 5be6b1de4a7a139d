package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;

public final class Freecam extends Module {

    public final NumberSetting speed = add(new NumberSetting("Speed", "Camera movement speed", 0.5, 0.1, 2.0, 1));

    private double x;
    private double y;
    private double z;
    private Input capturedInput = Input.EMPTY;

    public Freecam() {
        super("Freecam", "Move the camera independently from the player", Category.RENDER);
    }

    @Override
    public void onEnable() {
        x = 0.0;
        y = 0.0;
        z = 0.0;
        capturedInput = Input.EMPTY;
    }

    @Override
    public void onDisable() {
        x = 0.0;
        y = 0.0;
        z = 0.0;
        capturedInput = Input.EMPTY;
    }

    public void captureInput(Input input) {
        this.capturedInput = input;
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null) {
            return;
        }

        Input keys = capturedInput;
        double forward = (keys.forward() ? 1 : 0) - (keys.backward() ? 1 : 0);
        double strafe = (keys.left() ? 1 : 0) - (keys.right() ? 1 : 0);
        double up = (keys.jump() ? 1 : 0) - (keys.shift() ? 1 : 0);

        double length = Math.sqrt(forward * forward + strafe * strafe);
        if (length > 0) {
            forward /= length;
            strafe /= length;
        }

        double yawRad = Math.toRadians(player.getYRot());
        double speed = this.speed.get();
        x += (-Math.sin(yawRad) * forward + Math.cos(yawRad) * strafe) * speed;
        z += (Math.cos(yawRad) * forward + Math.sin(yawRad) * strafe) * speed;
        y += up * speed;
    }

    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
}
