package renlenor.modid;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModBlocks {

    // 棋盘方块，注册名为 wei-qi:qipan
    public static final class_2248 QIPAN_BLOCK = register("qipan");

    /**
     * Calling this loads the class, which runs the static QIPAN_BLOCK registration. It must happen
     * before ModBlockEntities.registerBlockEntities().
     */
    public static void initialize() {
        // 不做处理，触发上面的静态变量初始化即可。
    }

    /**
     * The settings carry the block's registry key, which the game requires before the block is made.
     */
    private static class_2248 register(String name) {
        class_2960 id = class_2960.method_60655("wei-qi", name);
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        return class_2378.method_10230(class_7923.field_41175, id,
                new QipanBlock(class_4970.class_2251.method_9637().method_63500(key)));
    }
}
