/*
 * Carries a board's block position, all 361 cells and the turn flag, using the same wire layout as
 * QipanMenuPayload under its own identifier sync_board.
 */
package renlenor.modid.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SyncBoardPayload(class_2338 pos, int[] boardData, boolean isBlackTurn) implements class_8710 {
    public static final class_8710.class_9154<SyncBoardPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("wei-qi", "sync_board"));

    public static final class_9139<class_9129, SyncBoardPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10807(payload.pos());
                // Cells are written one int each, 361 in a row, so boardData must have at least
                // 361 entries.
                for (int i = 0; i < 361; i++) buf.method_53002(payload.boardData()[i]);
                buf.method_52964(payload.isBlackTurn());
            },
            (buf) -> {
                class_2338 pos = buf.method_10811();
                int[] flatBoard = new int[361];
                for (int i = 0; i < 361; i++) flatBoard[i] = buf.readInt();
                // The turn flag is read last because it was written after the cells; changing
                // either order would misalign every field after it.
                boolean turn = buf.readBoolean();
                return new SyncBoardPayload(pos, flatBoard, turn);
            }
    );

    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}
