package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;

public class HudModule extends Module {

    public final BoolSetting watermark   = add(new BoolSetting("Watermark", "Nyx-Logo oben links", true));
    public final BoolSetting moduleList  = add(new BoolSetting("Modulliste", "Aktive Module oben rechts", true));
    public final BoolSetting listBackground = add(new BoolSetting("Listen-Hintergrund", "Balken hinter den Modulnamen", true));
    public final BoolSetting info        = add(new BoolSetting("Infos", "FPS, Ping und Koordinaten unten links", true));
    public final ModeSetting sorting     = add(new ModeSetting("Sortierung", "Reihenfolge der Modulliste", "Laenge", "Laenge", "Alphabet"));

    public HudModule() {
        super("HUD", "Shows the watermark, module list, and status", Category.MISC);
        this.hidden = true;
        listBackground.onlyIf(moduleList::get);
        sorting.onlyIf(moduleList::get);
        setEnabledSilent(true);
    }
}
