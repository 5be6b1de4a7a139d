package de.valsarel.client.module;

/** Modul-Kategorien; die Reihenfolge ist die der ClickGUI-Fenster. */
public enum Category {
    COMBAT("Combat"),
    MOVEMENT("Movement"),
    PLAYER("Player"),
    RENDER("Render"),
    MISC("Misc");

    public final String label;

    Category(String label) {
        this.label = label;
    }
}
