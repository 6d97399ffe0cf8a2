/*
 * Draws the Go board screen for a QipanMenu and turns left clicks into stone placements. Init
 * places the board left of centre and puts pass, undo and clear buttons beside it; each button
 * sends a QipanActionPayload with the block position and a code. Background rendering scales a
 * 1312-pixel texture down to boardSize. It draws the stones and a half-transparent preview from
 * the menu's boardData, mapping grid points to texture pixels, and clicks reverse that mapping to
 * find the nearest intersection. A click that GoLogic accepts is sent to the server and also
 * applied to the menu at once; a later SyncBoardPayload replaces the menu's board and turn.
 */
package renlenor.modid.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10799;
import net.minecraft.class_1109;
import net.minecraft.class_11909;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_465;

import renlenor.modid.logic.GoLogic;
import renlenor.modid.menu.QipanMenu;
import renlenor.modid.network.PlaceStonePayload;
import renlenor.modid.network.QipanActionPayload;

@Environment(EnvType.CLIENT)
public class QipanScreen extends class_465<QipanMenu> {

    // 1. 棋盘背景图
    private static final class_2960 TEXTURE = class_2960.method_60655("wei-qi", "textures/gui/qipan_bg.png");

    // 2. 黑白棋子贴图
    private static final class_2960 BLACK_STONE = class_2960.method_60655("wei-qi", "textures/gui/heiqi.png");
    private static final class_2960 WHITE_STONE = class_2960.method_60655("wei-qi", "textures/gui/baiqi.png");

    /**
     * Side length of the drawn board in screen pixels; rendering scale, hover and click mapping
     * are all derived from it, so changing it keeps them in step.
     */
    private int boardSize = 210;
    private int boardX;
    private int boardY;

    // ==========================================
    // 💡 底图网格的像素校准
    // ==========================================
    private final double originalStartX = 43.0;  // 第一根横线的左边缘 X
    private final double originalStartY = 38.0;  // 第一根竖线的上边缘 Y
    private final double originalEndX = 1277.0;  // 最后一根横线的右边缘 X
    private final double originalEndY = 1271.0;  // 最后一根竖线的下边缘 Y
    // ==========================================

    public QipanScreen(QipanMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        this.field_2792 = 256;
        this.field_2779 = 256;
    }

    // 👇 计算棋盘位置，并把按钮添加到屏幕上
    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the board and then shifts it 15 px left, making room for the buttons on the
        // right; with a screen width of 480 this gives 240 - 105 - 15 = 120.
        this.boardX = this.field_22789 / 2 - this.boardSize / 2 - 15;
        this.boardY = (this.field_22790 - this.boardSize) / 2;
        int btnWidth = 60;
        int btnHeight = 20;
        // The buttons start 20 px right of the board and 50 px below its top, each 30 px below the
        // last.
        int btnStartX = this.boardX + this.boardSize + 20;
        int btnStartY = this.boardY + 50;

        // 停着
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.renlenor.pass"),
                button -> ClientPlayNetworking.send(new QipanActionPayload(this.field_2797.getPos(), 1))
        ).method_46434(btnStartX, btnStartY, btnWidth, btnHeight).method_46431());

        // 悔棋
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.renlenor.undo"),
                button -> ClientPlayNetworking.send(new QipanActionPayload(this.field_2797.getPos(), 2))
        ).method_46434(btnStartX, btnStartY + 30, btnWidth, btnHeight).method_46431());

        // 清除
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.renlenor.clear"),
                button -> ClientPlayNetworking.send(new QipanActionPayload(this.field_2797.getPos(), 0))
        ).method_46434(btnStartX, btnStartY + 60, btnWidth, btnHeight).method_46431());
    }

    @Override
    protected void method_2388(class_332 guiGraphics, int mouseX, int mouseY) {
        // 清空原版的标题和库存标签
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        String line1 = class_2561.method_43471("gui.renlenor.current_turn").getString();
        String line2 = this.field_2797.isBlackTurn
                ? class_2561.method_43471("gui.renlenor.black_turn").getString()
                : class_2561.method_43471("gui.renlenor.white_turn").getString();

        // 💡 白方回合用纯白，黑方回合用金色
        int textColor1 = 0xFFFFFFFF; // 纯白不透明
        // The colour values are ARGB, so the leading FF makes both colours fully opaque.
        int textColor2 = this.field_2797.isBlackTurn ? 0xFFFFEE00 : 0xFFFFFFFF; // 白方回合时文字用白色

        int width1 = this.field_22793.method_1727(line1);
        int width2 = this.field_22793.method_1727(line2);
        int maxTextWidth = Math.max(width1, width2);
        int textHeight = 9; // MC原版中文字符通常高度为9像素

        // 💡 文字左上角的位置
        int textX = 15;
        // The backing box adds 5 px around the text and is tall enough for two 9 px lines with a 2
        // px gap.
        int textY = 15;

        // 绘制一个半透明的黑色“胶囊”背景（框底，防止在白底的墙上看不清文字）
        guiGraphics.method_25294(textX - 5, textY - 5, textX + maxTextWidth + 5, textY + textHeight * 2 + 2 + 5, 0x80000000);

        // 绘制文字
        guiGraphics.method_51433(this.field_22793, line1, textX, textY, textColor1, true);
        guiGraphics.method_51433(this.field_22793, line2, textX, textY + textHeight + 2, textColor2, true);

        // 绘制鼠标悬浮提示
        this.method_2380(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        // 1. 底图是一张 1312x1312 的高清图，计算缩放到棋盘大小的比例
        int texSize = 1312;
        // With boardSize 210 this is about 0.160, so one texture pixel becomes about 0.16 screen
        // pixels.
        float scale = (float) this.boardSize / texSize;

        // 2. 💡 变换坐标系！让接下来的绘制都以我们的棋盘左上角为原点
        guiGraphics.method_51448().translate(this.boardX, this.boardY);
        // Translate comes before scale, so stone coordinates below are given in texture pixels
        // from the board's top-left corner.
        guiGraphics.method_51448().scale(scale, scale);

        // 3. 绘制底图，永远从 0,0 开始画
        guiGraphics.method_25290(class_10799.field_56883,
                TEXTURE,
                0, 0, 0, 0, texSize, texSize, texSize, texSize);

        // 4. 绘制双方的实体落子
        // 计算底图中网格的总宽高（除以 18 即为交叉点间距）
        double originalGridWidth = originalEndX - originalStartX;
        // These spans are 1234 by 1233 texture pixels across 18 gaps, so the lines are about 68.56
        // pixels apart.
        double originalGridHeight = originalEndY - originalStartY;
        // 💡 棋子在底图坐标下的绘制尺寸
        int stoneRenderSize = 96;

        // Index i runs along X and j along Y, which matches how the click handler writes
        // boardData[gridX][gridY].
        for (int i = 0; i < 19; i++) {
            for (int j = 0; j < 19; j++) {
                int stoneType = this.field_2797.boardData[i][j];

                if (stoneType != 0) {
                    // 计算这颗棋子中心点在底图上的位置
                    int centerX = (int) (originalStartX + (i * (originalGridWidth / 18.0)));
                    // For example, i = 3 gives 43 + 3 × 68.56 ≈ 248.7, cut to 248 by the int cast.
                    int centerY = (int) (originalStartY + (j * (originalGridHeight / 18.0)));

                    // 减去半径，得到居中的左上角
                    int drawX = centerX - (stoneRenderSize / 2);
                    // Taking off half of the 96-pixel size puts the texture's centre on the
                    // intersection.
                    int drawY = centerY - (stoneRenderSize / 2);

                    // Any non-zero value other than 1 is drawn with the white texture.
                    class_2960 stoneTex = (stoneType == 1) ? BLACK_STONE : WHITE_STONE;
                    guiGraphics.method_25290(class_10799.field_56883,
                            stoneTex,
                            drawX, drawY, 0, 0, stoneRenderSize, stoneRenderSize, stoneRenderSize, stoneRenderSize);
                }
            }
        }

        // 5. 绘制鼠标悬浮预览 (幽灵棋子)
        double relX = mouseX - this.boardX;
        // Hover is tested in screen pixels against the board square, because the matrix transform
        // does not apply to mouse coordinates.
        double relY = mouseY - this.boardY;
        if (relX >= 0 && relX <= this.boardSize && relY >= 0 && relY <= this.boardSize) {

            // Same ratio as scale, in double precision, so the hover maths matches the click
            // handler.
            double actualScale = (double) this.boardSize / texSize;

            // 💡 使用和落子一模一样的真实边界公式，保证预览和落子位置一致
            double actualStartX = originalStartX * actualScale;
            double actualStartY = originalStartY * actualScale;
            double actualGridWidth = (originalEndX * actualScale) - actualStartX;
            // At boardSize 210 the grid starts about 6.88 px in and spans about 197.5 px, so the
            // points are about 10.97 px apart on screen.
            double actualGridHeight = (originalEndY * actualScale) - actualStartY;

            double gridRelX = relX - actualStartX;
            // The extra 1.0 pixel shift on Y is the same as in the click handler, so the preview
            // shows where a click would land.
            double gridRelY = relY - actualStartY - 1.0;

            // Rounding snaps to the nearest line; for example relX = 50 gives (50 - 6.88) / 197.5
            // × 18 ≈ 3.93, which rounds to 4.
            int hoverX = (int) Math.round((gridRelX / actualGridWidth) * 18.0);
            int hoverY = (int) Math.round((gridRelY / actualGridHeight) * 18.0);

            // The hover index is not clamped. Pointing into the margin outside the outer lines can
            // give -1 or 19, and then no preview is drawn.
            if (hoverX >= 0 && hoverX <= 18 && hoverY >= 0 && hoverY <= 18) {
                if (this.field_2797.boardData[hoverX][hoverY] == 0) {
                    // 建立快照
                    int[][] testBoard = new int[19][19];
                    // The legality check runs on a copy, so the menu's own boardData is not passed
                    // to tryPlaceStone.
                    for (int i = 0; i < 19; i++) System.arraycopy(this.field_2797.boardData[i], 0, testBoard[i], 0, 19);

                    int currentColor = this.field_2797.isBlackTurn ? 1 : 2;
                    // A ko point of -1, -1 means the preview does not test ko, just as the click
                    // handler does not.
                    boolean isValid = GoLogic.tryPlaceStone(testBoard, hoverX, hoverY, currentColor, -1, -1).isValid;
                    if (isValid) {
                        // 复用正式棋子的精准算法 (偏移量 + 居中)
                        int centerX = (int) (originalStartX + (hoverX * (originalGridWidth / 18.0)));
                        int centerY = (int) (originalStartY + (hoverY * (originalGridHeight / 18.0)));

                        int drawX = centerX - (stoneRenderSize / 2);
                        int drawY = centerY - (stoneRenderSize / 2);

                        // The preview uses the colour of the side to move, and the 0x80FFFFFF tint
                        // draws it at about half opacity.
                        class_2960 shadowTex = this.field_2797.isBlackTurn ? BLACK_STONE : WHITE_STONE;
                        guiGraphics.method_25291(class_10799.field_56883,
                                shadowTex,
                                drawX, drawY, 0, 0, stoneRenderSize, stoneRenderSize, stoneRenderSize, stoneRenderSize, 0x80FFFFFF);
                    }
                }
            }
        }

        // 6. 扫尾工作：把画笔的坐标系缩放和平移还原！
        guiGraphics.method_51448().scale(1.0f / scale, 1.0f / scale);
        // The scale is undone before the translate, the reverse of the setup order, so the matrix
        // goes back to exactly what it was for later drawing.
        guiGraphics.method_51448().translate(-this.boardX, -this.boardY);
    }

    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();
        // Only button 0, the left button, places stones; other buttons go straight to the parent
        // handler.
        int button = event.method_74245();

        if (button == 0) {
            double relX = mouseX - this.boardX;
            double relY = mouseY - this.boardY;

            if (relX >= 0 && relX <= this.boardSize && relY >= 0 && relY <= this.boardSize) {
                // Same scale as the render pass, so a click resolves to the intersection the hover
                // preview showed.
                double scale = this.boardSize / 1312.0;

                double actualStartX = originalStartX * scale;
                double actualStartY = originalStartY * scale;
                double actualEndX = originalEndX * scale;
                double actualEndY = originalEndY * scale;

                double actualGridWidth = actualEndX - actualStartX;
                double actualGridHeight = actualEndY - actualStartY;

                double gridRelX = relX - actualStartX;
                // Same 1.0 pixel Y shift as the hover preview.
                double gridRelY = relY - actualStartY - 1.0;

                // 💡 用 Math.round 吸附到最近的交叉点
                int gridX = (int) Math.round((gridRelX / actualGridWidth) * 18.0);
                int gridY = (int) Math.round((gridRelY / actualGridHeight) * 18.0);

                // Unlike the hover path, the index is clamped to 0..18, so a click in the border
                // snaps to the nearest edge line.
                gridX = Math.max(0, Math.min(18, gridX));
                gridY = Math.max(0, Math.min(18, gridY));

                // 1. 防重叠
                if (this.field_2797.boardData[gridX][gridY] != 0) return super.method_25402(event, doubleClick);

                // 2. 建立模拟沙盘
                int[][] testBoard = new int[19][19];
                // The move is tested on a copy, so a rejected move leaves boardData unchanged.
                for (int i = 0; i < 19; i++) {
                    System.arraycopy(this.field_2797.boardData[i], 0, testBoard[i], 0, 19);
                }

                // Colour values are 1 for black and 2 for white, the same values the render loop
                // reads back as stone types.
                int currentColor = this.field_2797.isBlackTurn ? 1 : 2;

                // 用 GoLogic 预判落子是否合法
                // 劫的位置传 -1，客户端这里不检查劫
                // 只有判定为合法落子才向服务器发包！
                if (!GoLogic.tryPlaceStone(testBoard, gridX, gridY, currentColor, -1, -1).isValid) {
                    // 不合法的落子不发包
                    return super.method_25402(event, doubleClick);
                }

                // ==========================================
                // ✅ 走到这一步，说明本地判定落子合法
                // ==========================================

                ClientPlayNetworking.send(new PlaceStonePayload(this.field_2797.getPos(), gridX, gridY));

                // 本地先行更新棋盘和回合
                this.field_2797.boardData[gridX][gridY] = currentColor;
                // Optimistic update: the stone and turn change show at once, and a later
                // SyncBoardPayload for this position overwrites both with the server's board.
                this.field_2797.isBlackTurn = !this.field_2797.isBlackTurn;

                // Plays the placement sound locally at pitch 1.2, with no need to wait for the
                // server.
                class_310.method_1551().method_1483().method_4873(
                        class_1109.method_4758(class_3417.field_40060, 1.2F)
                );

                System.out.println("【前端发报】已向服务器申请在 -> X: " + gridX + ", Y: " + gridY + " 落子！");
                // Returning true consumes the click, so the parent screen does not also handle it.
                return true;
            }
        }

        // 💡 其余点击交给父类处理
        return super.method_25402(event, doubleClick);
    }
}
