/*
 * Registers the client side of the board: QipanScreen as the screen for QIPAN_MENU, and a receiver
 * for SyncBoardPayload. The receiver copies the server's flat board and turn into the open
 * screen's menu.
 */
package renlenor.modid.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3929;
import net.minecraft.class_437;

import renlenor.modid.ModMenuTypes;
import renlenor.modid.network.SyncBoardPayload;

@Environment(EnvType.CLIENT)
public class RenleNorClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        // 👇 注册棋盘界面
        class_3929.method_17542(
                ModMenuTypes.QIPAN_MENU,
                QipanScreen::new
        );

        // ==========================================
        // 👂 接收服务器同步的棋盘数据
        // ==========================================
        ClientPlayNetworking.registerGlobalReceiver(
                SyncBoardPayload.TYPE,
                (payload, context) -> {
                    // The update is queued on the client's executor, and the open screen is
                    // checked inside that task.
                    context.client().execute(() -> {
                        class_437 currentScreen = context.client().field_1755;

                        // If this board's screen is not open, the sync is dropped.
                        if (currentScreen instanceof QipanScreen qipanScreen && qipanScreen.method_17577().getPos().equals(payload.pos())) {

                            // The payload is flat in row order, so point (i, j) is at i * 19 + j;
                            // for example (2, 5) is index 43. It must hold at least 361 values.
                            int[] flat = payload.boardData();
                            for(int i = 0; i < 19; i++) {
                                for(int j = 0; j < 19; j++) {
                                    qipanScreen.method_17577().boardData[i][j] = flat[i * 19 + j];
                                }
                            }

                            // The server's turn replaces the one the click handler flipped
                            // locally.
                            qipanScreen.method_17577().isBlackTurn = payload.isBlackTurn();
                        }
                    });
                }
        );
    }
}
