package de.valsarel.client.setting;

import com.google.gson.JsonElement;

import java.util.function.BooleanSupplier;

/** Basisklasse aller Einstellungen: Name, Beschreibung, Sichtbarkeit und JSON-Wert. */
public abstract class Setting {
    public final String name;
    public final String description;
    private BooleanSupplier condition;

    protected Setting(String name, String description) {
        this.name = name;
        this.description = description;
    }

    /** Shows the setting only while the condition holds. */
    public void onlyIf(BooleanSupplier condition) {
        this.condition = condition;
    }

    public boolean visible() {
        return condition == null || condition.getAsBoolean();
    }

    public abstract JsonElement save();

    /** Throws on a wrongly typed value. */
    public abstract void load(JsonElement value);
}
