// Stand-in for Minecraft's chest menu: the chest's rows, then the 36 player slots.
package net.minecraft.world.inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final int rows;

    public ChestMenu(int containerId, int rows) {
        super(containerId, rows * 9 + 36);
        this.rows = rows;
    }

    public int getRowCount() { return rows; }
}
