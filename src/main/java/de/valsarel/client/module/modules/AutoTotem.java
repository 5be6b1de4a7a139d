package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Hält ein Totem im Offhand. Kann entweder immer oder bei Lebensgefahr greifen.
 */
public class AutoTotem extends Module {

    private final ModeSetting mode = add(new ModeSetting("Mode",
            "Always keep a totem in your offhand; equip one at low health when risk mode is selected",
            "Always", "Always", "When at risk"));
    private final NumberSetting health = add(new NumberSetting("Health",
            "Health threshold for equipping a totem", 12, 1, 20, 0));
    private final BoolSetting override = add(new BoolSetting("Override",
            "Replace the current offhand item", true));
    private final NumberSetting delay = add(new NumberSetting("Delay",
            "Ticks between swap attempts", 1, 0, 20, 0));

    private int timer;
    private int totems;

    public AutoTotem() {
        super("AutoTotem", "Moves a totem to your offhand automatically", Category.PLAYER);
        health.onlyIf(() -> mode.is("When at risk"));
    }

    @Override
    public void onDisable() {
        timer = 0;
        totems = 0;
    }

    @Override
    public void onTick() {
        LocalPlayer p = mc().player;
        if (p == null || mc().gameMode == null) return;

        totems = countTotems(p);

        // Rate-Limiting: nach einem Swap-Versuch die eingestellte Anzahl Ticks warten.
        if (timer > 0) {
            timer--;
            return;
        }

        if (!p.isAlive() || p.isSpectator()) return;
        // Nicht tauschen, solange ein anderer Container offen ist.
        if (p.containerMenu != p.inventoryMenu) return;

        ItemStack offhand = p.getItemInHand(InteractionHand.OFF_HAND);
        if (offhand.getItem() == Items.TOTEM_OF_UNDYING) return; // schon da
        if (!offhand.isEmpty() && !override.get()) return;

        if (mode.is("When at risk") && p.getHealth() > health.getFloat()) return;

        int slot = findTotem(p);
        if (slot < 0) return;

        // Inventarslot (0-35) auf Container-Slot umrechnen; Offhand ist Slot 40.
        int containerSlot = slot < 9 ? slot + 36 : slot;
        mc().gameMode.handleContainerInput(0, containerSlot, 40, ContainerInput.SWAP, p);
        timer = delay.getInt();
    }

    private int findTotem(LocalPlayer p) {
        Inventory inv = p.getInventory();
        for (int i = 0; i < 36; i++) {
            if (inv.getItem(i).getItem() == Items.TOTEM_OF_UNDYING) return i;
        }
        return -1;
    }

    /** Zählt Totems im Inventar + Offhand — nur zur Anzeige neben dem Modul-Namen. */
    private int countTotems(LocalPlayer p) {
        int count = 0;
        Inventory inv = p.getInventory();
        for (int i = 0; i < 36; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.getItem() == Items.TOTEM_OF_UNDYING) count += stack.getCount();
        }
        if (p.getItemInHand(InteractionHand.OFF_HAND).getItem() == Items.TOTEM_OF_UNDYING) {
            count += 1; // Offhand liegt außerhalb der Slots 0-35
        }
        return count;
    }

    @Override
    public String info() {
        return String.valueOf(totems);
    }
}
