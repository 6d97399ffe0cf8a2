// Stand-in for Minecraft's Registry (class_2378): entries kept by id; an id takes one entry.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Nothing freezes here; the game rejects registering into a frozen registry.
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Already registered: " + id);
        }
        return entry;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public class_2960 getId(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) {
                return e.getKey();
            }
        }
        return null;
    }
}
