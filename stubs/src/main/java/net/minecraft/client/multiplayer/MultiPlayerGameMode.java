// Stand-in for Minecraft's game mode: keeps the attacks and container clicks sent, and the mining progress.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MultiPlayerGameMode {
    public record Click(int containerId, int slot, int button, ContainerInput input) {}

    public final List<Entity> attacks = new ArrayList<>();
    public final List<Click> clicks = new ArrayList<>();
    private BlockPos destroyBlockPos;
    private float destroyProgress;
    private boolean isDestroying;

    public boolean isDestroying() { return isDestroying; }
    public BlockPos getDestroyBlockPos() { return destroyBlockPos; }

    public void attack(Player player, Entity target) {
        // Only the target is recorded, while Minecraft's game mode also sends an attack packet and
        // applies the hit.
        attacks.add(target);
        player.resetAttackStrengthTicker();
    }

    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        // Only the click is recorded, while Minecraft also sends it to the server and applies it
        // to the open menu.
        clicks.add(new Click(containerId, slot, button, input));
    }

    public boolean startDestroyBlock(BlockPos pos, Direction direction) {
        isDestroying = true;
        destroyBlockPos = pos;
        destroyProgress = 0;
        return true;
    }

    /** Adds the block's progress for this tick; at 1 the block breaks. */
    public boolean continueDestroyBlock(BlockPos pos, Direction direction) {
        if (!isDestroying || !pos.equals(destroyBlockPos)) return startDestroyBlock(pos, direction);
        LocalPlayer player = Minecraft.getInstance().player;
        BlockState state = player.level().getBlockState(pos);
        destroyProgress += player.getMainHandItem().getDestroySpeed(state) / state.getBlock().hardness() / 30f;
        if (destroyProgress >= 1f) {
            player.level().setBlock(pos, Blocks.AIR.defaultBlockState());
            isDestroying = false;
            destroyProgress = 0;
        }
        return true;
    }
}
