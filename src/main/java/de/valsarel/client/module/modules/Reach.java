package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

public final class Reach extends Module {

    public final NumberSetting extra = add(new NumberSetting(
            "Extra reach", "Additional distance for block and entity interactions", 1.0, 0.0, 3.0, 1));

    public Reach() {
        super("Reach", "Increases client-side interaction range", Category.COMBAT);
    }
}
