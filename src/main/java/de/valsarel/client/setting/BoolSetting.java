package de.valsarel.client.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** An/Aus-Schalter. */
public class BoolSetting extends Setting {
    private boolean value;

    public BoolSetting(String name, String description, boolean value) {
        super(name, description);
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void toggle() {
        value = !value;
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(value);
    }

    @Override
    public void load(JsonElement json) {
        if (!json.isJsonPrimitive() || !json.getAsJsonPrimitive().isBoolean()) throw new IllegalArgumentException(name + ": " + json);
        value = json.getAsBoolean();
    }
}
