package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * In der Luft nochmal springen, so oft man will.
 */
public class AirJump extends Module {

    private boolean jumpWasDown;

    public AirJump() {
        super("AirJump", "In der Luft nochmal springen, so oft du willst", Category.MOVEMENT);
    }

    @Override
    public void onEnable() {
        jumpWasDown = false;
    }

    @Override
    public void onTick() {
        LocalPlayer p = mc().player;
        if (p == null || p.input == null) return;

        boolean jumpDown = p.input.keyPresses.jump();
        boolean pressedNow = jumpDown && !jumpWasDown;
        jumpWasDown = jumpDown;

        if (pressedNow && !p.onGround() && !p.isInWater() && !p.onClimbable()
                && !p.getAbilities().flying) {
            Vec3 v = p.getDeltaMovement();
            p.setDeltaMovement(v.x, 0.42, v.z);
            p.fallDistance = 0.0;
        }
    }
}
