/*
 * Keeps the state of one 19 by 19 Go board in a block: the point values, whose turn it is, and a
 * ko point where -1 means none. saveHistorySnapshot pushes copies of all three onto parallel
 * stacks. The save and load overrides store turn, ko and stones as flat integer keys.
 */
package renlenor.modid.blockentity;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import renlenor.modid.ModBlockEntities;

public class QipanBlockEntity extends class_2586 {

    public final int[][] board = new int[19][19];
    public boolean isBlackTurn = true;

    public int koX = -1;
    public int koY = -1;

    /**
     * saveHistorySnapshot pushes the three stacks together, so they stay the same depth; any code
     * that pops them must pop all three to keep board, turn and ko matched.
     */
    public final java.util.Stack<int[][]> boardHistory = new java.util.Stack<>();
    public final java.util.Stack<Boolean> turnHistory = new java.util.Stack<>();
    public final java.util.Stack<int[]> koHistory = new java.util.Stack<>();

    // 保存当前棋盘、回合和劫的位置的快照
    public void saveHistorySnapshot() {
        // Each row is copied into a new array, so later moves on board do not change a snapshot
        // already pushed.
        int[][] snapshot = new int[19][19];
        for (int i = 0; i < 19; i++) {
            // 逐行拷贝棋盘
            System.arraycopy(this.board[i], 0, snapshot[i], 0, 19);
        }
        boardHistory.push(snapshot);
        turnHistory.push(this.isBlackTurn);
        koHistory.push(new int[]{this.koX, this.koY});
    }

    public QipanBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModBlockEntities.QIPAN_BLOCK_ENTITY, pos, blockState);
    }

    @Override
    protected void method_11007(class_11372 output) {
        // 写入存档数据，空点不保存
        super.method_11007(output);

        // The turn is stored as 1 for black and 0 for white.
        output.method_71465("Turn", this.isBlackTurn ? 1 : 0);

        // 💡 保存劫的位置！
        output.method_71465("koX", this.koX);
        output.method_71465("koY", this.koY);


        // Only occupied points get a key, for example p_3_15 for board[3][15]; the read side fills
        // absent keys with 0.
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                if (this.board[i][j] != 0) {
                    output.method_71465("p_" + i + "_" + j, this.board[i][j]);
                }
            }
        }
    }

    @Override
    protected void method_11014(class_11368 input) {
        // 读取存档数据，缺失的键使用默认值
        super.method_11014(input);

        // A missing Turn key reads as 1, so a board with no saved turn starts with black to move.
        this.isBlackTurn = input.method_71424("Turn", 1) == 1;


        // 💡 读取劫的位置！没有记录就默认给 -1
        this.koX = input.method_71424("koX", -1);
        this.koY = input.method_71424("koY", -1);

        // Every point is overwritten, so stones missing from the saved data are cleared rather
        // than kept from before.
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                this.board[i][j] = input.method_71424("p_" + i + "_" + j, 0);
            }
        }
    }
}
