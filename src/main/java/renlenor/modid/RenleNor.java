/*
 * Mod entry point that registers blocks, block entities and menu types, then the network payload
 * types, and installs two server receivers. One handles a stone placement: it checks reach and
 * grid bounds, takes a history snapshot, asks GoLogic for the result, and either advances the turn
 * and ko point or drops the snapshot. The other handles reset, pass and undo. Both end by
 * flattening the board and sending a SyncBoardPayload with the full board and turn to each player
 * in the server's player list.
 */
package renlenor.modid;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import renlenor.modid.blockentity.QipanBlockEntity;
import renlenor.modid.logic.GoLogic;
import renlenor.modid.menu.QipanMenuPayload;
import renlenor.modid.network.PlaceStonePayload;
import renlenor.modid.network.QipanActionPayload;
import renlenor.modid.network.SyncBoardPayload;

public class RenleNor implements ModInitializer {
    @Override
    public void onInitialize() {
        // 注册自定义方块
        ModBlocks.initialize();

        // 注册自定义方块实体
        ModBlockEntities.registerBlockEntities();

        // 注册自定义菜单
        ModMenuTypes.registerMenuTypes();

        // 1. 在游戏启动时，向网络登记我们需要发送的数据包 (双向注册)
        PayloadTypeRegistry.playS2C().register(QipanMenuPayload.TYPE, QipanMenuPayload.CODEC);
        // Server-to-client types (menu opening data, board sync) and client-to-server types (stone
        // placement, board actions) are registered here, before the receivers below can use them.
        PayloadTypeRegistry.playS2C().register(SyncBoardPayload.TYPE,SyncBoardPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PlaceStonePayload.TYPE,PlaceStonePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(QipanActionPayload.TYPE, QipanActionPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(PlaceStonePayload.TYPE, (payload, context) -> {
            // The work is handed to the server's executor, so board state is read and changed on
            // the server thread rather than on the thread that received the packet.
            context.server().execute(() -> {
                if (!canReach(context.player(), payload.pos())) {
                    return;
                }
                // Grid coordinates must be 0..18 on both axes; anything else is dropped silently,
                // with no resync.
                if (payload.gridX() < 0 || payload.gridX() >= 19 || payload.gridY() < 0 || payload.gridY() >= 19) {
                    return;
                }
                class_2586 blockEntity = context.player().method_51469().method_8321(payload.pos());

                if (blockEntity instanceof QipanBlockEntity qipan) {

                    // Black plays 1, white plays 2.
                    int stoneColor = qipan.isBlackTurn ? 1 : 2;

                    // 💡 核心防线 1：落子前，先给大局拍个“备份快照”！
                    qipan.saveHistorySnapshot();

                    // 💡 核心防线 2：把原盘和之前记住的“唯一禁着点”丢给规则计算器判断！
                    GoLogic.PlaceResult result = GoLogic.tryPlaceStone(
                            qipan.board, payload.gridX(), payload.gridY(), stoneColor, qipan.koX, qipan.koY
                    );

                    // The snapshot is taken before tryPlaceStone because that call is handed
                    // qipan.board itself; this branch never writes the board, so the array sent
                    // below holds whatever tryPlaceStone left in it.
                    if (result.isValid) {
                        // ========================================================
                        // 🟢 合法落子：更新大局状态，播放音效，刷新客户端
                        // ========================================================
                        qipan.isBlackTurn = !qipan.isBlackTurn;
                        // The ko point from the result replaces the old one; elsewhere in this
                        // file -1,-1 marks no ko point.
                        qipan.koX = result.newKoX; // 更新新的禁着点
                        qipan.koY = result.newKoY;
                        qipan.method_5431();

                        // 🌟 根据吃子数量播放不同音效
                        if (result.capturedCount > 6) {
                            // The sound depends on the capture count: more than 6 plays
                            // field_14865, 1 to 6 plays field_14627 with different numeric
                            // arguments, and 0 plays nothing; capturing 4 stones, for example,
                            // takes the second branch.
                            context.player().method_51469().method_8396(null, payload.pos(), class_3417.field_14865, class_3419.field_15248, 1.0F, 1.0F);
                        } else if (result.capturedCount > 0) {
                            context.player().method_51469().method_8396(null, payload.pos(), class_3417.field_14627, class_3419.field_15248, 0.8F, 1.5F);
                        }

                        // 💡 推送刷新包
                        int[] flatBoard = new int[361];
                        for(int i = 0; i < 19; i++) {
                            for(int j = 0; j < 19; j++) flatBoard[i * 19 + j] = qipan.board[i][j];
                        }
                        SyncBoardPayload syncPayload = new SyncBoardPayload(payload.pos(), flatBoard, qipan.isBlackTurn);
                        for (class_3222 p : context.server().method_3760().method_14571()) {
                            ServerPlayNetworking.send(p, syncPayload);
                        }
                        System.out.println("【联机中心】玩家合法落子，已结算吃子(" + result.capturedCount + "个)！");

                    } else {
                        // ========================================================
                        // 🛑 非法落子 (打劫或自杀禁入)：丢弃刚才的快照并驳回
                        // ========================================================

                        // 1. 安全弹出刚才存入的备份
                        if (!qipan.boardHistory.isEmpty()) {
                            // The three stacks are popped together, which keeps one entry per step
                            // across boardHistory, turnHistory and koHistory.
                            qipan.boardHistory.pop();
                            qipan.turnHistory.pop();
                            qipan.koHistory.pop();
                        }

                        System.out.println("【联机中心】警告：玩家触发打劫或自杀禁入，已驳回！强行拉回客户端画面！");

                        // 2. 强行把当前棋盘再次推给所有玩家
                        // （客户端可能已在画面上显示了这步棋，必须发个强制刷新包把它拉回去！）
                        int[] flatBoard = new int[361];
                        // Turn and ko are left untouched here, so the resent state matches the
                        // board as it stood before the attempt.
                        for(int i = 0; i < 19; i++) {
                            for(int j = 0; j < 19; j++) flatBoard[i * 19 + j] = qipan.board[i][j];
                        }
                        SyncBoardPayload syncPayload = new SyncBoardPayload(payload.pos(), flatBoard, qipan.isBlackTurn);
                        for (class_3222 p : context.server().method_3760().method_14571()) {
                            ServerPlayNetworking.send(p, syncPayload);
                        }
                    }
                }
            });
        });

        ServerPlayNetworking.registerGlobalReceiver(QipanActionPayload.TYPE, (payload, context) -> {
            context.server().execute(() -> {
                // Only reach is checked here; codes other than 0, 1 and 2 change nothing but still
                // reach the modified flag and the resync below.
                if (!canReach(context.player(), payload.pos())) {
                    return;
                }
                class_2586 blockEntity = context.player().method_51469().method_8321(payload.pos());

                if (blockEntity instanceof QipanBlockEntity qipan) {
                    if (payload.actionType() == 0) {
                        // 💬 0：清空重置
                        for (int i = 0; i < 19; i++) {
                            for (int j = 0; j < 19; j++) qipan.board[i][j] = 0;
                        }
                        qipan.isBlackTurn = true;
                        // A reset also empties all three history stacks, so an undo cannot go back
                        // past it.
                        qipan.koX = -1; qipan.koY = -1;
                        qipan.boardHistory.clear();
                        qipan.turnHistory.clear();
                        qipan.koHistory.clear();

                        context.player().method_51469().method_8396(null, payload.pos(), class_3417.field_15015.comp_349(), class_3419.field_15248, 1.0F, 1.0F);
                        System.out.println("【联机中心】玩家清空了棋盘！");

                    } else if (payload.actionType() == 1) {
                        // ⏩️ 1：停一手
                        qipan.isBlackTurn = !qipan.isBlackTurn;
                        // A pass takes no history snapshot, so an undo after a pass returns to the
                        // state saved before the most recent accepted placement.
                        qipan.koX = -1; qipan.koY = -1; // 停一手必解除打劫禁着！

                        context.player().method_51469().method_8396(null, payload.pos(), class_3417.field_14793.comp_349(), class_3419.field_15248, 1.2F, 1.0F);
                        System.out.println("【联机中心】玩家停一手，回合转换！");

                    } else if (payload.actionType() == 2) {
                        // ⏪️ 2：悔棋！从快照栈中弹出上一步的状态
                        if (!qipan.boardHistory.isEmpty()) {
                            int[][] lastBoard = qipan.boardHistory.pop();
                            for (int i = 0; i < 19; i++) {
                                // Rows are copied into the existing qipan.board row arrays instead
                                // of replacing them, so the board array object stays the same.
                                System.arraycopy(lastBoard[i], 0, qipan.board[i], 0, 19);
                            }

                            // Turn and ko come from the matching entries of turnHistory and
                            // koHistory; each koHistory entry is an {x, y} pair.
                            qipan.isBlackTurn = qipan.turnHistory.pop();

                            int[] lastKo = qipan.koHistory.pop();
                            qipan.koX = lastKo[0];
                            qipan.koY = lastKo[1];

                            System.out.println("【联机中心】玩家进行了悔棋！");
                        }
                    }

                    // ==========================================================
                    // 📡️ 操作完毕后，标记方块实体已修改，并向所有玩家客户端同步画面
                    // ==========================================================
                    qipan.method_5431();

                    // Every action path ends with a broadcast of the full 361-cell board and the
                    // turn, whether or not anything changed.
                    int[] flatBoard = new int[361];
                    for(int i = 0; i < 19; i++) {
                        for(int j = 0; j < 19; j++) {
                            flatBoard[i * 19 + j] = qipan.board[i][j];
                        }
                    }

                    SyncBoardPayload syncPayload = new SyncBoardPayload(payload.pos(), flatBoard, qipan.isBlackTurn);
                    for (class_3222 p : context.server().method_3760().method_14571()) {
                        ServerPlayNetworking.send(p, syncPayload);
                    }
                }
            });
        });
    }

    private static boolean canReach(class_3222 player, class_2338 pos) {
        // Reach needs both the method_22340 check on pos to pass and the method_5707 value, from
        // the player to the point class_243.method_24953 builds from pos, to be at most 64.0;
        // otherwise both receivers drop the packet without any resync.
        return player.method_51469().method_22340(pos)
                && player.method_5707(class_243.method_24953(pos)) <= 64.0;
    }
}
