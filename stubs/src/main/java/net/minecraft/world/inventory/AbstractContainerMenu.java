// Stand-in for Minecraft's container menu: an id and its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final int containerId;
    private final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int containerId, int slotCount) {
        this.containerId = containerId;
        for (int i = 0; i < slotCount; i++) slots.add(new Slot());
    }

    public Slot getSlot(int index) { return slots.get(index); }
}
