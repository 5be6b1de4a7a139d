package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Wählt beim Abbauen eines Blocks automatisch das schnellste Werkzeug in der
 * Hotbar anhand des {@code destroySpeed}-Werts jedes Slots.
 */
public final class AutoTool extends Module {

    public AutoTool() {
        super("AutoTool", "Selects the fastest hotbar tool when mining", Category.PLAYER);
    }

    /**
     * Sucht den Hotbar-Slot mit der höchsten {@code getDestroySpeed} für den
     * Blockzustand an der übergebenen Position und setzt ihn als aktiven Slot.
     */
    public void selectTool(BlockPos pos) {
        LocalPlayer p = mc().player;
        if (!isEnabled() || p == null || p.level() == null) return;
        BlockState state = p.level().getBlockState(pos);
        int bestSlot = p.getInventory().getSelectedSlot();
        float bestSpeed = p.getMainHandItem().getDestroySpeed(state);
        for (int i = 0; i < 9; i++) {
            ItemStack stack = p.getInventory().getItem(i);
            float speed = stack.getDestroySpeed(state);
            if (speed > bestSpeed) {
                bestSpeed = speed;
                bestSlot = i;
            }
        }
        p.getInventory().setSelectedSlot(bestSlot);
    }
}
