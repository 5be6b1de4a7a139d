package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec3;

/**
 * Free flight. Two modes:
 * - Motion: steers the player with the W/A/S/D keys and the camera yaw, jump/sneak for up/down.
 * - Abilities: uses the vanilla creative flight flag.
 */
public class Flight extends Module {

    private final ModeSetting mode = add(new ModeSetting("Mode", "Abilities nutzt die Creative-Flugrechte, Motion setzt die Bewegung direkt", "Motion", "Motion", "Abilities"));
    private final NumberSetting speed = add(new NumberSetting("Speed", "Fluggeschwindigkeit", 1.0, 0.1, 5.0, 1));
    private final NumberSetting vertical = add(new NumberSetting("Vertical", "Vertical flight speed", 1.0, 0.1, 5.0, 1));

    public Flight() {
        super("Flight", "Lets you fly", Category.MOVEMENT);
    }

    @Override
    public void onDisable() {
        LocalPlayer player = mc().player;
        if (player == null) return;
        Abilities abilities = player.getAbilities();
        abilities.flying = player.isCreative() && abilities.flying;
        abilities.mayfly = player.isCreative();
        abilities.setFlyingSpeed(0.05f);
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || player.input == null) return;
        if (mode.is("Abilities")) {
            Abilities abilities = player.getAbilities();
            abilities.mayfly = true;
            abilities.flying = true;
            abilities.setFlyingSpeed(0.05f * speed.getFloat());
            player.fallDistance = 0;
            return;
        }
        Input input = player.input.keyPresses;
        double forward = (input.forward() ? 1 : 0) - (input.backward() ? 1 : 0);
        double strafe = (input.left() ? 1 : 0) - (input.right() ? 1 : 0);
        double horizontal = speed.get() * 0.22;
        double motionX = 0;
        double motionZ = 0;
        double len = Math.sqrt(forward * forward + strafe * strafe);
        if (len > 0) {
            forward /= len;
            strafe /= len;
            double yaw = Math.toRadians(player.getYRot());
            motionX = (-Math.sin(yaw) * forward + Math.cos(yaw) * strafe) * horizontal;
            motionZ = (+Math.cos(yaw) * forward + Math.sin(yaw) * strafe) * horizontal;
        }
        double motionY = ((input.jump() ? 1 : 0) - (input.shift() ? 1 : 0)) * vertical.get() * 0.22;
        player.setDeltaMovement(new Vec3(motionX, motionY, motionZ));
        player.fallDistance = 0;
    }

    @Override
    public String info() {
        return mode.get();
    }
}
