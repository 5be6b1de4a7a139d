package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import net.minecraft.client.player.LocalPlayer;

/**
 * Reduziert den Hungerverlust durch Sprinten und Bewegung, indem dem Server
 * in Bewegungspaketen kein On-Ground-Flag gemeldet wird.
 */
public final class AntiHunger extends Module {

    /** War der Spieler im vorigen Tick am Boden? */
    private boolean wasOnGround;
    /**
     * Nach einer Landung wird das nächste Bewegungspaket einmal nicht
     * verändert, damit der Server die Landung registriert.
     */
    private boolean skipNextGroundPacket;

    public AntiHunger() {
        super("AntiHunger", "Reduces hunger drain from sprinting and movement", Category.PLAYER);
    }

    @Override
    public void onEnable() {
        LocalPlayer p = mc().player;
        wasOnGround = p != null && p.onGround();
        skipNextGroundPacket = false;
    }

    @Override
    public void onTick() {
        LocalPlayer p = mc().player;
        if (p == null) return;
        // Nach einer Landung (in der Luft → am Boden) darf der ground-Wert
        // einmal an den Server durchgehen.
        if (p.onGround() && !wasOnGround) {
            skipNextGroundPacket = true;
        }
        wasOnGround = p.onGround();
    }

    // ----------------------------------------------- Hook für Bewegungspakete

    /**
     * Gibt an, ob das On-Ground-Flag im nächsten Bewegungspaket auf false
     * gesetzt werden soll.
     */
    public boolean shouldSpoofGround() {
        if (!isEnabled()) return false;
        LocalPlayer p = mc().player;
        if (p == null) return false;
        // Spoofen nur am Boden, ohne Sturz, nicht als Passagier und nicht im Wasser.
        if (!p.onGround()) return false;
        if (p.fallDistance > 0 || p.isPassenger() || p.isInWater() || p.isUnderWater()) return false;
        // Nicht beim Abbauen spoofen.
        if (mc().gameMode != null && mc().gameMode.isDestroying()) return false;
        // Nach einer Landung dieses eine Paket unverändert weiterreichen.
        if (skipNextGroundPacket) {
            skipNextGroundPacket = false;
            return false;
        }
        return true;
    }
}
