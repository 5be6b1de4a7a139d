package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.gui.screens.DeathScreen;

/**
 * Respawnt sofort nach dem Tod, ohne dass man den Respawn-Button klicken muss.
 * Das Modul selbst hat keine Einstellungen.
 * <p>
 * Funktionsweise: Ist der {@link DeathScreen} offen, wird respawnt und der
 * Screen geschlossen.
 */
public class AutoRespawn extends Module {

    public AutoRespawn() {
        super("AutoRespawn", "Respawnt sofort nach dem Tod", Category.PLAYER);
    }

    @Override
    public void onTick() {
        if (mc().player == null) return;

        // Todes-Screen offen? Sofort respawnen.
        if (mc().screen instanceof DeathScreen) {
            mc().player.respawn();
            // Todes-Screen schließen.
            mc().setScreen(null);
        }
    }
}
