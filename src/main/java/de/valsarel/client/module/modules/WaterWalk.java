package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

public final class WaterWalk extends Module {

    public WaterWalk() {
        super("WaterWalk", "Walks across water; hold sneak to enter the water", Category.MOVEMENT);
    }
}
