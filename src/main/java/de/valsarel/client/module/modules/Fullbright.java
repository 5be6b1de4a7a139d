package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;

import java.lang.reflect.Field;

import net.minecraft.client.OptionInstance;

public class Fullbright extends Module {

    private static final double BRIGHT = 15.0;
    // Gamma vor dem Aktivieren; 0.5 falls sie nicht gelesen werden konnte
    private Double previousGamma;

    public Fullbright() {
        super("Fullbright", "Macht alles hell, egal wie dunkel es ist", Category.RENDER);
    }

    @Override
    public void onEnable() {
        try {
            previousGamma = mc().options.gamma().get();
        } catch (Exception e) {
            previousGamma = 0.5;
        }
        applyGamma(BRIGHT);
    }

    @Override
    public void onTick() {
        applyGamma(BRIGHT);
    }

    @Override
    public void onDisable() {
        if (previousGamma != null) applyGamma(previousGamma);
    }

    private void applyGamma(double value) {
        OptionInstance<Double> gamma = mc().options.gamma();
        // Feld direkt per Reflection setzen, um die Wertepruefung von set() zu umgehen
        try {
            Field valueField = OptionInstance.class.getDeclaredField("value");
            valueField.setAccessible(true);
            valueField.set(gamma, value);
        } catch (Exception e) {
            try { gamma.set(value); } catch (Exception ignored) {}
        }
    }
}
