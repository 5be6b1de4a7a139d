package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class KillAura extends Module {

    private final NumberSetting range   = add(new NumberSetting("Range", "Maximum target range", 4.2, 2.0, 6.0, 1));
    private final ModeSetting timing    = add(new ModeSetting("Timing", "Cooldown waits for a full attack meter; spam attacks at a fixed interval",
            "Cooldown", "Cooldown", "Spam"));
    private final NumberSetting delay   = add(new NumberSetting("Delay", "Ticks between attacks in spam mode", 10, 0, 20, 0));
    private final ModeSetting combo     = add(new ModeSetting("Combo", "Knockback sprints on each hit; damage jumps first for critical hits.",
            "Knockback", "Knockback", "Damage", "Off"));
    private final BoolSetting rotate    = add(new BoolSetting("Rotate", "Rotate toward the target", true));
    private final BoolSetting players   = add(new BoolSetting("Players", "Attack players", true));
    private final BoolSetting monsters  = add(new BoolSetting("Monsters", "Attack hostile mobs", true));
    private final BoolSetting animals   = add(new BoolSetting("Animals", "Attack passive mobs", false));

    private int timer;
    private LivingEntity target;

    public KillAura() {
        super("KillAura", "Automatically attacks nearby targets", Category.COMBAT);
        delay.onlyIf(() -> timing.is("Spam"));
    }

    @Override
    public void onDisable() {
        target = null;
        timer = 0;
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || mc().level == null || mc().gameMode == null) return;

        if (timer > 0) timer--;
        target = findTarget(player);
        if (target == null) return;
        if (rotate.get()) lookAt(player, target);

        boolean ready = timing.is("Spam") ? timer <= 0 : player.getAttackStrengthScale(0.0F) >= 1.0F;
        if (!ready) return;

        if (combo.is("Damage")) {
            if (player.isSprinting()) player.setSprinting(false);
            if (player.onGround()) {
                // Erst springen, der Treffer folgt im Fall fuer einen kritischen Schlag
                if (!player.isInWater() && !player.isPassenger()) {
                    hop(player);
                    return;
                }
            } else if (player.fallDistance <= 0.0) return;
        } else if (combo.is("Knockback") && !player.isSprinting()) {
            player.setSprinting(true);
        }

        mc().gameMode.attack(player, target);
        player.swing(InteractionHand.MAIN_HAND);
        timer = delay.getInt();
    }

    private LivingEntity findTarget(LocalPlayer player) {
        double best = range.get();
        LivingEntity found = null;
        for (Entity entity : mc().level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living) || living == player) continue;
            if (!living.isAlive() || living.isDeadOrDying()) continue;
            if (!isValidType(living)) continue;
            double distance = player.distanceTo(living);
            if (distance < best) { best = distance; found = living; }
        }
        return found;
    }

    private boolean isValidType(LivingEntity entity) {
        if (entity instanceof Player) return players.get();
        if (entity instanceof Monster) return monsters.get();
        if (entity instanceof Animal)  return animals.get();
        return monsters.get() && entity instanceof Enemy;
    }

    private void lookAt(LocalPlayer player, Entity entity) {
        Vec3 eye = player.getEyePosition();
        AABB box = entity.getBoundingBox();
        double tx = (box.minX + box.maxX) / 2.0;
        double ty = (box.minY + box.maxY) / 2.0;
        double tz = (box.minZ + box.maxZ) / 2.0;
        double dx = tx - eye.x, dy = ty - eye.y, dz = tz - eye.z;
        double flat = Math.sqrt(dx * dx + dz * dz);
        player.setYRot((float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        player.setXRot((float)-Math.toDegrees(Math.atan2(dy, flat)));
    }

    @Override
    public String info() {
        return target == null ? null : target.getName().getString();
    }
}
