// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251). As in the
// game, a block can only be made from settings that carry its registry key.
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {
        if (settings.key == null) {
            throw new NullPointerException("Block id not set");
        }
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>();
    }

    protected abstract class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit);

    protected abstract class_3908 method_17454(class_2680 state, class_1937 world, class_2338 pos);

    protected abstract class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context);

    protected abstract class_2464 method_9604(class_2680 state);

    public static class class_2251 {
        private class_5321<class_2248> key;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public class_2251 method_63500(class_5321<class_2248> key) {
            this.key = key;
            return this;
        }
    }
}
