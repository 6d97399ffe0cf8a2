// Stand-in for Minecraft's SoundEvents (class_3417): the sounds the mod plays, each named after its field.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14865 = sound("field_14865");
    public static final class_3414 field_14627 = sound("field_14627");
    public static final class_3414 field_40060 = sound("field_40060");
    public static final class_6880<class_3414> field_15015 = new class_6880<>(sound("field_15015"));
    public static final class_6880<class_3414> field_14793 = new class_6880<>(sound("field_14793"));

    private static class_3414 sound(String name) {
        return new class_3414(class_2960.method_60655("minecraft", name));
    }
}
