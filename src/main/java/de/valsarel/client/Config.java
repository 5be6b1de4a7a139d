/*
 * Persists every module's enabled flag, key code and settings, plus each category panel's open
 * flag, as pretty-printed JSON and reads them back. save builds the whole tree from the module
 * registry and the panel list, creates the parent folder and overwrites the file. load walks the
 * current modules and panels and applies only the entries it finds by name, so unknown JSON keys
 * are ignored and missing ones leave current values untouched. Both methods catch any Exception
 * and only print it to stderr, so a failed read or write does not propagate to the caller.
 */
package de.valsarel.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.valsarel.client.gui.CategoryWindow;
import de.valsarel.client.gui.ClickGuiScreen;
import de.valsarel.client.module.Module;
import de.valsarel.client.module.modules.ClickGuiModule;
import de.valsarel.client.setting.Setting;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;

/** Speichert & lädt Module, Settings, Keybinds & das Panel-Layout nach config.json. */
public final class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private Config() {}

    public static Path file() {
        // The path is <gameDirectory>/nyx/config.json, resolved again from the running client on
        // every call.
        return Minecraft.getInstance().gameDirectory.toPath().resolve("nyx").resolve("config.json");
    }

    public static void save() {
        try {
            JsonObject root = new JsonObject();
            JsonObject mods = new JsonObject();
            for (Module m : Nyx.modules.getAll()) {
                JsonObject o = new JsonObject();
                o.addProperty("enabled", m.isEnabled());
                o.addProperty("key", m.key);
                JsonObject so = new JsonObject();
                // Each setting serializes itself, and entries are keyed by setting name, so a
                // later setting with the same name replaces the earlier entry.
                for (Setting s : m.settings) so.add(s.name, s.save());
                o.add("settings", so);
                // Modules are keyed by name as well, and load matches them back by that same name.
                mods.add(m.name, o);
            }
            root.add("modules", mods);

            JsonObject wins = new JsonObject();
            // Calling windows() here builds the panels if the GUI was never opened, so their
            // default open state is written too. The key is the Category enum constant name, not
            // its display label.
            for (CategoryWindow w : ClickGuiScreen.windows()) wins.addProperty(w.category.name(), w.open);
            root.add("windows", wins);

            Path p = file();
            // Creates the nyx folder on the first save and does nothing if it already exists.
            Files.createDirectories(p.getParent());
            Files.writeString(p, GSON.toJson(root));
        } catch (Exception e) {
            System.err.println("[Nyx] Config konnte nicht gespeichert werden: " + e);
        }
    }

    public static void load() {
        try {
            Path p = file();
            // With no file yet, every module and panel keeps its defaults.
            if (!Files.exists(p)) return;
            JsonElement el = JsonParser.parseString(Files.readString(p));
            // A top-level array or primitive is skipped quietly instead of failing in
            // getAsJsonObject.
            if (!el.isJsonObject()) return;
            JsonObject root = el.getAsJsonObject();
            if (root.has("modules")) {
                JsonObject mods = root.getAsJsonObject("modules");
                for (Module m : Nyx.modules.getAll()) {
                    if (!mods.has(m.name)) continue;
                    JsonObject o = mods.getAsJsonObject(m.name);
                    // A non-numeric value throws here, and the outer catch then ends the whole
                    // load, leaving later modules and all panel states unchanged.
                    if (o.has("key")) m.key = o.get("key").getAsInt();
                    if (o.has("settings")) {
                        JsonObject so = o.getAsJsonObject("settings");
                        // Key and settings are restored before the enabled flag, so whatever
                        // setEnabled triggers already sees the loaded values.
                        for (Setting s : m.settings) if (so.has(s.name)) s.load(so.get(s.name));
                    }
                    // Der Zustand der ClickGUI wird beim Laden nicht übernommen.
                    if (o.has("enabled") && !(m instanceof ClickGuiModule)) m.setEnabled(o.get("enabled").getAsBoolean());
                }
            }
            if (root.has("windows")) {
                JsonObject wins = root.getAsJsonObject("windows");
                for (CategoryWindow w : ClickGuiScreen.windows()) {
                    String k = w.category.name();
                    // Panels missing from the file keep their current open flag.
                    if (wins.has(k)) w.open = wins.get(k).getAsBoolean();
                }
            }
        } catch (Exception e) {
            System.err.println("[Nyx] Config konnte nicht geladen werden: " + e);
        }
    }
}
