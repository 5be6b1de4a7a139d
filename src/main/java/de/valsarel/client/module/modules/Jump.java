package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

public final class Jump extends Module {

    public final NumberSetting multiplier = add(new NumberSetting(
            "Height", "Jump height multiplier", 1.5, 1.0, 3.0, 1));

    public Jump() {
        super("Jump", "Increases your jump height", Category.MOVEMENT);
    }
}
