// Stand-in for Minecraft's World (class_1937): what the mod asks of a world.
package net.minecraft;

public abstract class class_1937 implements class_1922 {
    public abstract boolean method_8608();

    public abstract class_2586 method_8321(class_2338 pos);

    public abstract void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    public abstract boolean method_22340(class_2338 pos);
}
