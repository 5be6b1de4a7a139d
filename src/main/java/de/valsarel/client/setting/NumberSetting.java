package de.valsarel.client.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Zahl im Bereich [min, max], gerundet auf {@code decimals} Nachkommastellen. */
public class NumberSetting extends Setting {
    private final double min, max;
    private final int decimals;
    private double value;

    public NumberSetting(String name, String description, double value, double min, double max, int decimals) {
        super(name, description);
        this.min = min;
        this.max = max;
        this.decimals = decimals;
        set(value);
    }

    public double get() {
        return value;
    }

    public float getFloat() {
        return (float) value;
    }

    public int getInt() {
        return (int) Math.round(value);
    }

    /** Clamps to the range and rounds to the decimals. */
    public void set(double v) {
        double clamped = Math.max(min, Math.min(max, v));
        value = BigDecimal.valueOf(clamped).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }

    public String display() {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** (value - min) / (max - min), 0 to 1. */
    public double progress() {
        return (value - min) / (max - min);
    }

    /** Takes any fraction of the range, even below 0 or above 1. */
    public void setProgress(double fraction) {
        set(min + fraction * (max - min));
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement json) {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isNumber()) throw new IllegalArgumentException(name + ": " + json);
        set(json.getAsDouble());
    }
}
