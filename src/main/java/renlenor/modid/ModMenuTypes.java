/*
 * Registers the board menu type once, when this class is first loaded; the type rebuilds a
 * QipanMenu on the receiving side from the sync id, the player inventory and a payload decoded
 * with QipanMenuPayload.CODEC.
 */
package renlenor.modid;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

import renlenor.modid.menu.QipanMenu;
import renlenor.modid.menu.QipanMenuPayload;

public class ModMenuTypes {

    // 使用 Fabric 的带自定义数据包的菜单类型
    public static final class_3917<QipanMenu> QIPAN_MENU = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655("wei-qi", "qipan_menu"),
            // 第二个参数是用于传输打开界面数据的 CODEC
            new ExtendedScreenHandlerType<>((syncId, playerInventory, payload) -> new QipanMenu(syncId, playerInventory, payload), QipanMenuPayload.CODEC)
    );

    public static void registerMenuTypes() {
        // 不做处理，触发上面的静态变量初始化即可。
    }
}
