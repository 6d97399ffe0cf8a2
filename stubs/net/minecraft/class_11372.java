// Stand-in for Minecraft's WriteView (class_11372): the values a block entity saves.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_11372 {
    final Map<String, Integer> values = new LinkedHashMap<>();

    public void method_71465(String key, int value) {
        values.put(key, value);
    }
}
