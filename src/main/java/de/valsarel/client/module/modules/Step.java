package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.NumberSetting;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Step extends Module {

    private final NumberSetting height = add(new NumberSetting("Height", "Maximum automatic step height", 1.0, 0.6, 3.0, 1));

    public Step() {
        super("Step", "Steps up blocks without jumping", Category.MOVEMENT);
    }

    @Override
    public void onTick() {
        AttributeInstance attribute = attribute();
        if (attribute != null) attribute.setBaseValue(height.get());
    }

    @Override
    public void onDisable() {
        AttributeInstance attribute = attribute();
        if (attribute != null) attribute.setBaseValue(0.6);
    }

    private AttributeInstance attribute() {
        LocalPlayer player = mc().player;
        return player == null ? null : player.getAttribute(Attributes.STEP_HEIGHT);
    }

    @Override
    public String info() {
        return height.display();
    }
}
