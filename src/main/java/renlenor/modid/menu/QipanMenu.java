/*
 * Menu holding a board's block position, turn flag and 19 by 19 grid, all filled once in the
 * constructor from a QipanMenuPayload.
 */
package renlenor.modid.menu;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

import renlenor.modid.ModMenuTypes;

public class QipanMenu extends class_1703 {

    public final class_2338 blockPos;
    public final int[][] boardData = new int[19][19];

    // 本回合是否轮到黑棋
    public boolean isBlackTurn;

    // 接收三个参数：窗口ID，玩家背包，网络数据包
    public QipanMenu(int containerId, class_1661 playerInventory, QipanMenuPayload payload) {
        super(ModMenuTypes.QIPAN_MENU, containerId);

        this.blockPos = payload.pos();
        this.isBlackTurn = payload.isBlackTurn(); // 拿取服务器发来的回合信息

        // 把接收到的一维数组，重新拼装回二维网格！
        int[] flat = payload.boardData();
        // Null or wrong-length data leaves every cell at 0.
        if(flat != null && flat.length == 361) {
            for(int i = 0; i < 19; i++) {
                for(int j = 0; j < 19; j++) {
                    // Row-major unpacking: cell (2,3) reads flat[2*19+3], which is flat[41].
                    boardData[i][j] = flat[i * 19 + j];
                }
            }
        }
    }

    public class_2338 getPos() { return blockPos; }

    @Override
    public class_1799 method_7601(class_1657 player, int index) { return class_1799.field_8037; }

    @Override
    public boolean method_7597(class_1657 player) {
        // Measures from the block's centre, each coordinate plus 0.5, and keeps the menu valid
        // while that value is at most 64.0.
        return player.method_5649(blockPos.method_10263() + 0.5D, blockPos.method_10264() + 0.5D, blockPos.method_10260() + 0.5D) <= 64.0D;
    }
}
