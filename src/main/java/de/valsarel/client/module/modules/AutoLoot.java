package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;

/**
 * Verschiebt alle Stacks aus einer geöffneten Truhe in das Inventar.
 */
public final class AutoLoot extends Module {

    private int lastContainerId = -1;
    private int nextSlot;

    public AutoLoot() {
        super("Auto Loot", "Automatically moves chest loot into your inventory", Category.PLAYER);
    }

    @Override
    public void onDisable() {
        lastContainerId = -1;
        nextSlot = 0;
    }

    @Override
    public void onTick() {
        LocalPlayer player = mc().player;
        if (player == null || mc().gameMode == null) return;
        if (!(player.containerMenu instanceof ChestMenu chest)) {
            lastContainerId = -1;
            nextSlot = 0;
            return;
        }

        if (lastContainerId != chest.containerId) {
            lastContainerId = chest.containerId;
            nextSlot = 0;
        }

        int chestSlots = chest.getRowCount() * 9;
        while (nextSlot < chestSlots && !chest.getSlot(nextSlot).hasItem()) {
            nextSlot++;
        }
        if (nextSlot < chestSlots) {
            mc().gameMode.handleContainerInput(chest.containerId, nextSlot, 0, ContainerInput.QUICK_MOVE, player);
            nextSlot++;
        }
    }
}
