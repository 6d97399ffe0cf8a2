/*
 * Defines the thin board block, which carries a QipanBlockEntity and opens a menu whose opening
 * data is a snapshot of that entity's board and turn. The use handler asks the block state for a
 * menu provider, and method_17454 supplies an anonymous factory for it. That factory copies the
 * 19x19 board into a flat 361-int array, once for getScreenOpeningData and again for createMenu.
 * The same 2-high box is returned as the shape from method_9530.
 */
package renlenor.modid;

import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import renlenor.modid.blockentity.QipanBlockEntity;
import renlenor.modid.menu.QipanMenu;
import renlenor.modid.menu.QipanMenuPayload;

public class QipanBlock extends class_2237 {
    public static final MapCodec<QipanBlock> CODEC = method_54094(QipanBlock::new);

    public QipanBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed board gets its own QipanBlockEntity, which holds the board array, turn flag
        // and ko point read in createPayload.
        return new QipanBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }


    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
        // The menu is opened only on the branch where method_8608 is false; both branches return
        // the same field_5812 result.
        if (!level.method_8608()) {

            // 通过方块状态获取本方块提供的 MenuProvider
            class_3908 menuProvider = state.method_26196(level, pos);

            // A null provider means no menu opens, and the interaction still returns the same
            // result.
            if (menuProvider != null) {
                // 打开界面时 Fabric 会调用 getScreenOpeningData 打包数据并发送给客户端
                player.method_17355(menuProvider);
            }
        }

        return class_1269.field_5812;
    }

    // 提供带有棋盘数据的菜单，打开界面时随 Payload 发送给客户端
    @Nullable
    protected class_3908 method_17454(class_2680 state, class_1937 level, class_2338 pos) {
        return new ExtendedScreenHandlerFactory<QipanMenuPayload>() {

            private QipanMenuPayload createPayload() {
                // 361 = 19 x 19. If the block entity is missing or of another type, this stays all
                // zero and black moves first.
                int[] flatBoard = new int[361];
                boolean isBlackTurn = true;

                class_2586 be = level.method_8321(pos);
                if (be instanceof QipanBlockEntity qipan) {
                    isBlackTurn = qipan.isBlackTurn;
                    for (int i = 0; i < 19; i++) {
                        for (int j = 0; j < 19; j++) {
                            // Row-major flattening: row i, column j lands at i*19+j, so row 2,
                            // column 3 goes to index 41; anything that reads the array needs the
                            // same order.
                            flatBoard[i * 19 + j] = qipan.board[i][j];
                        }
                    }
                }
                return new QipanMenuPayload(pos, flatBoard, isBlackTurn);
            }

            // Fabric 打开界面时通过此方法获取要发送给客户端的数据包
            @Override
            public QipanMenuPayload getScreenOpeningData(class_3222 player) {
                return createPayload();
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43470("对弈棋盘");
            }

            @Override
            public class_1703 createMenu(int containerId, class_1661 playerInventory, class_1657 player) {
                // Builds a second, independent snapshot rather than reusing the one from
                // getScreenOpeningData, so the two can differ if the board changes between the
                // calls.
                return new QipanMenu(containerId, playerInventory, createPayload());
            }
        };
    }
    // ==========================================

    // 定义一个 2 像素厚的薄板形状 (Y 轴从 0.0 到 2.0)
    private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE; // 返回这个极扁的形状
    }
}
