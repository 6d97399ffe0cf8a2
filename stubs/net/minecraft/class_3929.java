// Stand-in for Minecraft's HandledScreens (class_3929): the screen provider of each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        // This quietly replaces an earlier provider, where the game throws on a second
        // registration for one type.
        PROVIDERS.put(type, provider);
    }

    public static boolean has(class_3917<?> type) {
        return PROVIDERS.containsKey(type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static class_437 create(class_3917<?> type, class_1703 menu, class_1661 inventory, class_2561 title) {
        return ((class_3930) PROVIDERS.get(type)).create(menu, inventory, title);
    }

    @FunctionalInterface
    public interface class_3930<M extends class_1703, U extends class_437> {
        U create(M menu, class_1661 inventory, class_2561 title);
    }
}
