package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valsarel.client.module.modules.AntiAfk;
import de.valsarel.client.module.modules.AutoLoot;
import de.valsarel.client.module.modules.AutoRespawn;
import de.valsarel.client.module.modules.AutoTool;
import de.valsarel.client.module.modules.AutoTotem;
import de.valsarel.client.module.modules.SpeedMine;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import java.util.List;

import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode.Click;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PlayerTest extends GameTest {
    static final BlockPos POS = new BlockPos(4, 64, 4);

    /** Ticks until the block at POS is gone, mining it with 0.1 progress a tick. */
    static int ticksToBreak() {
        Inventory inv = mc.player.getInventory();
        ItemStack held = inv.getItem(0);
        inv.setSelectedSlot(0);
        inv.setItem(0, new ItemStack(new Item("Test pick", "test", 3f), 1));
        mc.level.setBlock(POS, new Block("Test block", 1f, "test", true, null).defaultBlockState());
        mc.gameMode.startDestroyBlock(POS, Direction.UP);
        int ticks = 0;
        while (mc.level.getBlockState(POS).getBlock() != Blocks.AIR && ticks < 20) {
            run("tick 1");
            ticks++;
        }
        inv.setItem(0, held);
        return ticks;
    }

    @Test
    void speedMineFinishesOnceProgressReachesBreakProgress() {
        assertEquals(10, ticksToBreak());
        SpeedMine mine = module(SpeedMine.class);
        mine.setEnabled(true);
        assertEquals(8, ticksToBreak());
        mine.breakProgress.set(1.0);
        assertEquals(10, ticksToBreak(), "1.0 means no speed-up");
        mine.breakProgress.set(0.7);
    }

    @Test
    void autoToolSelectsTheFastestHotbarSlotOnStartingToMine() {
        Inventory inv = mc.player.getInventory();
        inv.setSelectedSlot(5);
        mc.gameMode.startDestroyBlock(new BlockPos(1, 63, 1), Direction.UP);
        assertEquals(5, inv.getSelectedSlot());
        module(AutoTool.class).setEnabled(true);
        mc.gameMode.startDestroyBlock(new BlockPos(1, 63, 1), Direction.UP);
        assertEquals(0, inv.getSelectedSlot(), "the pickaxe");
        mc.player.getInventory().setSelectedSlot(0);
        mc.gameMode.startDestroyBlock(new BlockPos(0, 64, 0), Direction.UP);
        assertEquals(0, inv.getSelectedSlot(), "ties keep the held slot");
        mc.level.setBlock(new BlockPos(1, 63, 1), Blocks.STONE.defaultBlockState());
    }

    @Test
    void autoTotemSwapsATotemIntoTheOffhand() {
        AutoTotem totem = module(AutoTotem.class);
        Inventory inv = mc.player.getInventory();
        inv.setItem(20, new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        totem.setEnabled(true);
        run("tick 2");
        assertEquals(List.of(new Click(0, 20, 40, ContainerInput.SWAP)), mc.gameMode.clicks);
        assertEquals("1", totem.info());
        run("tick 1");
        assertEquals(2, mc.gameMode.clicks.size(), "again after Delay ticks while none arrived");

        inv.setItem(20, ItemStack.EMPTY);
        inv.setItem(3, new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        mc.gameMode.clicks.clear();
        run("tick 2");
        assertEquals(39, mc.gameMode.clicks.get(0).slot(), "hotbar slot n is container slot n + 36");
        inv.setItem(3, ItemStack.EMPTY);
        inv.setItem(40, new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        run("tick 2");
        assertEquals("1", totem.info(), "the offhand counts too");
        inv.setItem(40, ItemStack.EMPTY);
    }

    @Test
    void autoTotemRespectsOverrideRiskHealthAndOpenContainers() {
        AutoTotem totem = module(AutoTotem.class);
        Inventory inv = mc.player.getInventory();
        inv.setItem(20, new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        inv.setItem(40, new ItemStack(Items.DIAMOND_PICKAXE, 1));
        ((BoolSetting) setting(totem, "Override")).toggle();
        totem.setEnabled(true);
        run("tick 2");
        assertTrue(mc.gameMode.clicks.isEmpty(), "keeps another offhand item without Override");
        ((BoolSetting) setting(totem, "Override")).toggle();
        inv.setItem(40, ItemStack.EMPTY);

        ModeSetting mode = setting(totem, "Mode");
        mode.cycle(1);
        run("tick 2");
        assertTrue(mc.gameMode.clicks.isEmpty(), "full health is no risk");
        mc.player.setHealth(12);
        run("tick 2");
        assertEquals(1, mc.gameMode.clicks.size(), "at Health or below");
        mode.cycle(1);

        mc.gameMode.clicks.clear();
        mc.player.containerMenu = new ChestMenu(3, 3);
        run("tick 2");
        assertTrue(mc.gameMode.clicks.isEmpty(), "not with a chest open");
        mc.player.containerMenu = mc.player.inventoryMenu;
        mc.player.setHealth(20);
        inv.setItem(20, ItemStack.EMPTY);
    }

    @Test
    void autoRespawnRespawnsAndClosesTheDeathScreen() {
        module(AutoRespawn.class).setEnabled(true);
        mc.player.setHealth(0);
        mc.setScreen(new DeathScreen());
        run("tick 1");
        assertNull(mc.screen);
        assertEquals(20, mc.player.getHealth());
    }

    @Test
    void autoLootQuickMovesEachFilledChestSlotOnceAndStartsOverForANewChest() {
        module(AutoLoot.class).setEnabled(true);
        ChestMenu chest = new ChestMenu(5, 3);
        chest.getSlot(2).item = new ItemStack(Items.DIAMOND_PICKAXE, 1);
        chest.getSlot(26).item = new ItemStack(Items.TOTEM_OF_UNDYING, 1);
        chest.getSlot(30).item = new ItemStack(Items.TOTEM_OF_UNDYING, 1);
        mc.player.containerMenu = chest;
        run("tick 3");
        assertEquals(List.of(new Click(5, 2, 0, ContainerInput.QUICK_MOVE), new Click(5, 26, 0, ContainerInput.QUICK_MOVE)),
                mc.gameMode.clicks, "player slots after the chest's 27 are left alone");
        ChestMenu next = new ChestMenu(6, 1);
        next.getSlot(0).item = new ItemStack(Items.TOTEM_OF_UNDYING, 1);
        mc.player.containerMenu = next;
        run("tick 1");
        assertEquals(new Click(6, 0, 0, ContainerInput.QUICK_MOVE), mc.gameMode.clicks.get(2));
        mc.player.containerMenu = mc.player.inventoryMenu;
    }

    @Test
    void antiAfkTurnsJumpsAndSwingsEveryInterval() {
        AntiAfk afk = module(AntiAfk.class);
        ((NumberSetting) setting(afk, "Interval")).set(1);
        ((BoolSetting) setting(afk, "Swing")).toggle();
        int swings = mc.player.swings;
        afk.setEnabled(true);
        run("tick 19");
        assertEquals(0f, mc.player.getYRot());
        run("tick 1");
        assertTrue(mc.player.getYRot() != 0f);
        assertEquals(0.42, mc.player.getDeltaMovement().y, 1e-9);
        assertEquals(swings + 1, mc.player.swings);
        ((BoolSetting) setting(afk, "Swing")).toggle();
    }
}
