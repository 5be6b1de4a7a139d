package de.valsarel.client.setting;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.List;

/** Auswahl aus festen Modi. */
public class ModeSetting extends Setting {
    private final List<String> modes;
    private int index;

    public ModeSetting(String name, String description, String value, String... modes) {
        super(name, description);
        this.modes = List.of(modes);
        this.index = Math.max(0, this.modes.indexOf(value));
    }

    public String get() {
        return modes.get(index);
    }

    public boolean is(String mode) {
        return get().equals(mode);
    }

    /** Steps forward (+1) or backward (-1), wrapping around. */
    public void cycle(int step) {
        index = Math.floorMod(index + step, modes.size());
    }

    @Override
    public JsonElement save() {
        return new JsonPrimitive(get());
    }

    @Override
    public void load(JsonElement json) {
        int i = json.isJsonPrimitive() && json.getAsJsonPrimitive().isString() ? modes.indexOf(json.getAsString()) : -1;
        if (i < 0) throw new IllegalArgumentException(name + ": " + json);
        index = i;
    }
}
