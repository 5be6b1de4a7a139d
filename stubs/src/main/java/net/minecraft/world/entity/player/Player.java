// Stand-in for Minecraft's player: abilities, inventory, open container, attack meter and reach.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    private final Inventory inventory = new Inventory();
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public boolean creative, spectator;
    private int attackStrengthTicker;

    protected Player(String name) { super(name, 0.6f, 1.8f, 20f); }

    public Abilities getAbilities() { return abilities; }
    public Inventory getInventory() { return inventory; }
    public boolean isCreative() { return creative; }
    @Override public boolean isSpectator() { return spectator; }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.getSelectedSlot() : 40);
    }

    public void tick() { attackStrengthTicker++; }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /** A full meter takes 5 ticks, as with a bare hand. */
    public float getAttackStrengthScale(float partialTick) {
        // Fixed 5-tick delay for any held item, unlike Minecraft, which uses the item's attack
        // speed.
        return Math.min(1f, (attackStrengthTicker + partialTick) / 5f);
    }

    /**
     * Fixed values; Minecraft reads both from the player's range attributes.
     */
    public double blockInteractionRange() { return 4.5; }
    public double entityInteractionRange() { return 3.0; }
}
