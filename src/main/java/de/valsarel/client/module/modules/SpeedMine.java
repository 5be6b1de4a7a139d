package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

public final class SpeedMine extends Module {

    public final NumberSetting breakProgress = add(new NumberSetting(
            "Break progress", "Progress required before attempting to finish a block", 0.7, 0.7, 1.0, 2));

    public SpeedMine() {
        super("SpeedMine", "Speeds up mining attempts; higher progress is slower", Category.PLAYER);
    }
}
