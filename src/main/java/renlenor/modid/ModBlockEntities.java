/*
 * Registers the single block entity type for the board block under the "wei-qi" namespace, linking
 * QipanBlockEntity's constructor to ModBlocks.QIPAN_BLOCK; QIPAN_BLOCK_ENTITY stays null until
 * registerBlockEntities has run.
 */
package renlenor.modid;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import renlenor.modid.blockentity.QipanBlockEntity;

public class ModBlockEntities {

    // 声明静态变量，在 registerBlockEntities 中赋值
    public static class_2591<QipanBlockEntity> QIPAN_BLOCK_ENTITY;

    public static void registerBlockEntities() {
        QIPAN_BLOCK_ENTITY = register(
                "qipan_block_entity", // 这里不需要冒号，全小写即可
                QipanBlockEntity::new, // 工厂方法，直接指向构造函数
                ModBlocks.QIPAN_BLOCK
        );
    }

    /**
     * Builds the type from the factory and the blocks allowed to host it, registers it with the
     * given name as the id path, and returns the registered value so the caller can keep it in the
     * static field.
     */
    private static <T extends class_2586> class_2591<T> register(String name, FabricBlockEntityTypeBuilder.Factory<? extends T> entityFactory, class_2248... blocks) {
        class_2960 id = class_2960.method_60655("wei-qi", name);

        // 调用 Fabric 的 Builder 来创建实体类型，然后注册进 Minecraft 注册表
        return class_2378.method_10230(class_7923.field_41181, id,
                FabricBlockEntityTypeBuilder.create(entityFactory, blocks).build());
    }
}
