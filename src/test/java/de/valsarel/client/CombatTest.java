package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valsarel.client.module.modules.KillAura;
import de.valsarel.client.module.modules.Reach;
import de.valsarel.client.module.modules.TriggerBot;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import java.util.List;

import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CombatTest extends GameTest {
    KillAura aura;
    Monster zombie;
    Animal cow;
    RemotePlayer steve;

    /** The zombie 3 blocks south of the player, the cow 4, Steve 5 blocks east. */
    @BeforeEach
    void placeEntities() {
        aura = module(KillAura.class);
        zombie = entity(Monster.class);
        cow = entity(Animal.class);
        steve = entity(RemotePlayer.class);
        zombie.setPos(0.5, 64, 3.5);
        cow.setPos(0.5, 64, -3.5);
        steve.setPos(5.5, 64, 0.5);
        zombie.setHealth(20);
        mc.crosshairPickEntity = null;
        run("tick 5");
    }

    @Test
    void killAuraTurnsAndAttacksWhenTheMeterIsFull() {
        mc.player.setYRot(90);
        aura.setEnabled(true);
        run("tick 1");
        assertEquals(List.of(zombie), mc.gameMode.attacks);
        assertEquals(0f, mc.player.getYRot(), 1e-3, "turned south toward the zombie");
        assertTrue(mc.player.isSprinting(), "Knockback sprints before the hit");
        assertEquals("Zombie", aura.info());
        run("tick 4");
        assertEquals(1, mc.gameMode.attacks.size(), "the meter refills over five ticks");
        run("tick 1");
        assertEquals(2, mc.gameMode.attacks.size());
    }

    @Test
    void killAuraPicksTheNearestTargetOfAnEnabledKindWithinRange() {
        NumberSetting range = setting(aura, "Range");
        BoolSetting animals = setting(aura, "Animals");
        range.set(6);
        cow.setPos(0.5, 64, 2.5);
        aura.setEnabled(true);
        run("tick 1");
        assertEquals(zombie, mc.gameMode.attacks.get(0), "the nearer cow is no enabled kind");
        animals.toggle();
        run("tick 5");
        assertEquals(cow, mc.gameMode.attacks.get(1));
        animals.toggle();
        zombie.setHealth(0);
        run("tick 5");
        assertEquals(steve, mc.gameMode.attacks.get(2), "dead targets are skipped");
        range.set(4.5);
        run("tick 5");
        assertEquals(3, mc.gameMode.attacks.size(), "Steve at 5 is out of range");
    }

    @Test
    void killAuraTakesOnlyHostileMobsForMonsters() {
        class Slime extends LivingEntity implements Enemy {
            Slime() { super("Slime", 2f, 2f, 16f); }
        }
        LivingEntity villager = new LivingEntity("Villager", 0.6f, 1.95f, 20f) {};
        Slime slime = new Slime();
        villager.setPos(0.5, 64, 1.5);
        slime.setPos(0.5, 64, 2.5);
        mc.level.addEntity(villager);
        mc.level.addEntity(slime);
        aura.setEnabled(true);
        run("tick 1");
        villager.setHealth(0);
        slime.setHealth(0);
        assertEquals(List.of(slime), mc.gameMode.attacks, "the nearer villager is no hostile mob");
    }

    @Test
    void killAuraSpamHitsEveryDelayTicksAndDamageComboHitsWhileFalling() {
        ModeSetting timing = setting(aura, "Timing");
        ((NumberSetting) setting(aura, "Delay")).set(2);
        timing.cycle(1);
        aura.setEnabled(true);
        run("tick 6");
        assertEquals(3, mc.gameMode.attacks.size());
        timing.cycle(1);

        aura.setEnabled(false);
        run("tick 5");
        mc.gameMode.attacks.clear();
        ModeSetting combo = setting(aura, "Combo");
        combo.cycle(1);
        mc.player.setSprinting(true);
        aura.setEnabled(true);
        run("tick 1");
        assertTrue(mc.gameMode.attacks.isEmpty(), "jumps first");
        assertFalse(mc.player.isSprinting());
        assertEquals(0.42, mc.player.getDeltaMovement().y, 1e-9);
        for (int i = 0; i < 20 && mc.gameMode.attacks.isEmpty(); i++) run("tick 1");
        assertEquals(List.of(zombie), mc.gameMode.attacks);
        assertTrue(mc.player.fallDistance > 0 && !mc.player.onGround(), "the hit comes while falling");
        combo.cycle(-1);
    }

    @Test
    void reachAddsExtraRange() {
        module(Reach.class).setEnabled(true);
        assertEquals(5.5, mc.player.blockInteractionRange(), 1e-9);
        assertEquals(4.0, mc.player.entityInteractionRange(), 1e-9);
    }

    @Test
    void triggerBotAttacksTheCrosshairEntityThenWaitsDelay() {
        module(TriggerBot.class).setEnabled(true);
        run("tick 1");
        assertTrue(mc.gameMode.attacks.isEmpty());
        mc.crosshairPickEntity = zombie;
        run("tick 9");
        assertEquals(1, mc.gameMode.attacks.size());
        run("tick 1");
        assertEquals(2, mc.gameMode.attacks.size(), "again after eight ticks of waiting");
    }
}
