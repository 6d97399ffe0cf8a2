// Stand-in for Fabric Loader and the game's start, shared by the example and the tests: loads the
// mod from fabric.mod.json (once in a JVM, as in the game), then starts a server on a save file.
// Mixins are not applied here: their configs and classes are only checked to exist.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;
import net.minecraft.server.MinecraftServer;

public final class Launcher {
    private static boolean loaded;

    public static MinecraftServer boot(Path saveFile) throws Exception {
        if (!loaded) {
            loadMod();
            loaded = true;
        }
        MinecraftServer server = new MinecraftServer(saveFile);
        server.method_3735();
        return server;
    }

    private static void loadMod() throws Exception {
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement mixin : mod.getAsJsonArray("mixins")) {
            checkMixins(mixin.isJsonObject() ? mixin.getAsJsonObject().get("config").getAsString() : mixin.getAsString());
        }
        JsonObject lang = read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (Map.Entry<String, JsonElement> entry : lang.entrySet()) {
            class_2561.TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString());
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main.getAsString())).onInitialize();
        }
        // Unlike Fabric Loader, which runs client entrypoints only on a physical client, this runs
        // them in the same JVM right after the main ones.
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
        }
    }

    private static void checkMixins(String config) throws IOException {
        JsonObject json = read(config);
        String folder = json.get("package").getAsString().replace('.', '/');
        for (String side : new String[] {"mixins", "client", "server"}) {
            if (json.has(side)) {
                for (JsonElement name : json.getAsJsonArray(side)) {
                    String path = folder + "/" + name.getAsString() + ".class";
                    if (Launcher.class.getClassLoader().getResource(path) == null) {
                        throw new IOException(config + ": mixin class not found: " + path);
                    }
                }
            }
        }
    }

    /**
     * Entrypoints are taken only as plain class names made with a no-argument constructor, while
     * Fabric Loader also accepts method and field references written with "::".
     */
    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static JsonObject read(String resource) throws IOException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("Not on the classpath: " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
