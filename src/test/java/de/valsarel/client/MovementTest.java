package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valsarel.client.module.modules.AirJump;
import de.valsarel.client.module.modules.AntiHunger;
import de.valsarel.client.module.modules.Flight;
import de.valsarel.client.module.modules.Jump;
import de.valsarel.client.module.modules.NoClip;
import de.valsarel.client.module.modules.NoFall;
import de.valsarel.client.module.modules.Speed;
import de.valsarel.client.module.modules.Sprint;
import de.valsarel.client.module.modules.Step;
import de.valsarel.client.module.modules.WaterWalk;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Keys: W 87, S 83, A 65, D 68, space 32, left shift 340, left control 341. The player faces south (+Z), so right is -X. */
class MovementTest extends GameTest {
    static void hold(Integer... keys) {
        mc.getWindow().keysDown.addAll(Set.of(keys));
    }

    static List<Boolean> groundFlags() {
        return sent().stream().filter(p -> p instanceof ServerboundMovePlayerPacket)
                .map(p -> ((ServerboundMovePlayerPacket) p).isOnGround()).toList();
    }

    static boolean sentSprintStart() {
        return sent().stream().anyMatch(p -> p instanceof ServerboundPlayerCommandPacket c
                && c.getAction() == ServerboundPlayerCommandPacket.Action.START_SPRINTING);
    }

    @Test
    void sprintWhileMovingForwardNotSneakingOrUsingAnItem() {
        Sprint sprint = module(Sprint.class);
        sprint.setEnabled(true);
        hold(83);
        run("tick 1");
        assertFalse(mc.player.isSprinting(), "backward only with All directions");
        ((BoolSetting) setting(sprint, "All directions")).toggle();
        run("tick 2");
        assertTrue(mc.player.isSprinting());
        assertTrue(sentSprintStart());
        ((BoolSetting) setting(sprint, "All directions")).toggle();
        sprint.setEnabled(false);
        assertFalse(mc.player.isSprinting(), "stops when disabled");
        sprint.setEnabled(true);
        hold(87, 340);
        run("tick 1");
        assertFalse(mc.player.isSprinting(), "not while sneaking");
        mc.getWindow().keysDown.remove(340);
        mc.player.usingItem = true;
        run("tick 1");
        assertFalse(mc.player.isSprinting(), "not while using an item");
        mc.player.usingItem = false;
    }

    @Test
    void antiHungerDropsSprintStartAndSpoofsGroundButOnceAfterLanding() {
        module(AntiHunger.class).setEnabled(true);
        mc.player.setSprinting(true);
        run("tick 3");
        assertFalse(sentSprintStart());
        assertEquals(List.of(false, false, false), groundFlags(), "standing still is reported as not on ground");

        mc.player.setPos(0.5, 66, 0.5);
        sent().clear();
        run("tick 12");
        List<Boolean> flags = groundFlags();
        assertEquals(1, flags.stream().filter(f -> f).count(), "one packet after the landing goes through: " + flags);

        sent().clear();
        mc.gameMode.startDestroyBlock(new BlockPos(5, 63, 5), Direction.UP);
        run("tick 1");
        assertEquals(List.of(true), groundFlags(), "not while mining");
        mc.level.setBlock(new BlockPos(5, 63, 5), Blocks.STONE.defaultBlockState());
        mc.player.setSprinting(false);
    }

    @Test
    void flightMotionSteersByKeysAndAbilitiesModeGrantsFlight() {
        Flight flight = module(Flight.class);
        flight.setEnabled(true);
        hold(87, 32);
        run("tick 1");
        Vec3 v = mc.player.getDeltaMovement();
        assertEquals(0.22, v.z, 1e-9);
        assertEquals(0.22, v.y, 1e-9);
        mc.getWindow().keysDown.clear();
        hold(68);
        run("tick 1");
        assertEquals(-0.22, mc.player.getDeltaMovement().x, 1e-9, "right is -X facing south");

        ((ModeSetting) setting(flight, "Mode")).cycle(1);
        run("tick 1");
        assertTrue(mc.player.getAbilities().flying && mc.player.getAbilities().mayfly);
        flight.setEnabled(false);
        assertFalse(mc.player.getAbilities().flying || mc.player.getAbilities().mayfly);
        assertEquals(0.05f, mc.player.getAbilities().getFlyingSpeed());
        ((ModeSetting) setting(flight, "Mode")).cycle(1);
    }

    @Test
    void jumpMultipliesOnlyThePlayersJumpPower() throws Exception {
        module(Jump.class).setEnabled(true);
        hold(32);
        run("tick 1");
        assertEquals(64.63, mc.player.getY(), 1e-5);
        Method power = LivingEntity.class.getDeclaredMethod("getJumpPower");
        power.setAccessible(true);
        assertEquals(0.42f, (float) power.invoke(entity(Monster.class)));
    }

    @Test
    void waterWalkStandsOnWaterUnlessSneaking() {
        BlockPos pos = new BlockPos(0, 63, 0);
        mc.level.setBlock(pos, Blocks.WATER.defaultBlockState());
        run("tick 2");
        assertTrue(mc.player.getY() < 64, "sinks without the module");
        mc.player.setPos(0.5, 64, 0.5);
        module(WaterWalk.class).setEnabled(true);
        run("tick 3");
        assertEquals(64, mc.player.getY(), 1e-9);
        assertTrue(mc.player.onGround());
        hold(340);
        run("tick 2");
        assertTrue(mc.player.getY() < 64, "sneak sinks");
        mc.level.setBlock(pos, Blocks.STONE.defaultBlockState());
    }

    @Test
    void noFallReportsGroundAfterTwoBlocksUnlessFlying() {
        module(NoFall.class).setEnabled(true);
        mc.player.setPos(0.5, 80, 0.5);
        run("tick 9");
        assertTrue(groundFlags().contains(true), "on-ground packet in mid-air");
        assertTrue(mc.player.fallDistance < 2);
        sent().clear();
        mc.player.getAbilities().flying = true;
        mc.player.fallDistance = 5;
        run("tick 1");
        assertFalse(groundFlags().contains(true));
        mc.player.getAbilities().flying = false;
    }

    @Test
    void stepHeightFollowsHeightAndResets() {
        Step step = module(Step.class);
        step.setEnabled(true);
        run("tick 1");
        assertEquals(1.0, mc.player.getAttribute(Attributes.STEP_HEIGHT).getBaseValue());
        assertEquals("1.0", step.info());
        step.setEnabled(false);
        assertEquals(0.6, mc.player.getAttribute(Attributes.STEP_HEIGHT).getBaseValue());
    }

    @Test
    void noClipFliesThroughBlocksByKeysAndRestoresPhysics() {
        NoClip noClip = module(NoClip.class);
        noClip.setEnabled(true);
        hold(340);
        run("tick 1");
        mc.player.noPhysics = false;
        run("tick 1");
        assertEquals(64 - 0.28, mc.player.getY(), 1e-9, "the move hook keeps no-physics on, so it sinks through the floor");
        mc.getWindow().keysDown.clear();
        hold(68, 341);
        run("tick 1");
        assertEquals(-1.2 * 3 * 0.28, mc.player.getDeltaMovement().x, 1e-9, "right is -X, sprint triples");
        noClip.setEnabled(false);
        assertFalse(mc.player.noPhysics || mc.player.isNoGravity());
        assertEquals(0, mc.player.getDeltaMovement().x);
    }

    @Test
    void airJumpJumpsAgainOnAFreshPressInMidAir() {
        module(AirJump.class).setEnabled(true);
        mc.player.setPos(0.5, 70, 0.5);
        run("tick 2", "key 32");
        assertEquals(0.42, mc.player.getDeltaMovement().y, 1e-9);
        hold(32);
        run("tick 2");
        assertTrue(mc.player.getDeltaMovement().y < 0.42, "holding does not jump again");
        mc.getWindow().keysDown.clear();
        mc.player.getAbilities().flying = true;
        run("tick 1", "key 32");
        assertTrue(mc.player.getDeltaMovement().y < 0.42, "not while flying");
        mc.player.getAbilities().flying = false;
    }

    @Test
    void speedSetsHorizontalVelocityInThePressedDirection() {
        Speed speed = module(Speed.class);
        speed.setEnabled(true);
        hold(87);
        run("tick 1");
        assertEquals(0.3, mc.player.getDeltaMovement().z, 1e-6);
        mc.getWindow().keysDown.clear();
        hold(68);
        run("tick 1");
        assertEquals(-0.3, mc.player.getDeltaMovement().x, 1e-6, "right is -X facing south");
        assertEquals("1.5x", speed.info());
        ((BoolSetting) setting(speed, "Ground only")).toggle();
        mc.player.setPos(0.5, 70, 0.5);
        mc.player.setDeltaMovement(0, 0, 0);
        run("tick 1");
        assertEquals(0, mc.player.getDeltaMovement().x, "not in the air with Ground only");
        ((BoolSetting) setting(speed, "Ground only")).toggle();
    }
}
