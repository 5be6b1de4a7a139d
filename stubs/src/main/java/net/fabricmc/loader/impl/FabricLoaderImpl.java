// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and starts the client entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;

public final class FabricLoaderImpl {
    private FabricLoaderImpl() {}

    public static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
                try (InputStream in = url.openStream()) {
                    mods.add(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("fabric.mod.json unreadable", e);
        }
        return mods;
    }

    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) for (JsonElement e : mod.getAsJsonArray("mixins")) configs.add(e.getAsString());
        }
        return configs;
    }

    /** Creates every "client" entrypoint and calls onInitializeClient(), as the loader does at game start. */
    public static void startClient() throws ReflectiveOperationException {
        for (JsonObject mod : mods()) {
            JsonObject entry = mod.getAsJsonObject("entrypoints");
            if (entry == null || !entry.has("client")) continue;
            for (JsonElement e : entry.getAsJsonArray("client")) {
                // Each client entry must be a plain class name string here, while Fabric Loader
                // also accepts entries given as objects with an adapter and a value.
                Class<?> type = Class.forName(e.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }
}
