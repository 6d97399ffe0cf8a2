// Stand-in for Minecraft's Text (class_2561): literal text, or a key translated with the loaded
// language file (the key itself when it has no translation).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private final String literal;
    private final String key;

    private class_2561(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(null, key);
    }

    public String getString() {
        return key == null ? literal : TRANSLATIONS.getOrDefault(key, key);
    }
}
