/*
 * Checks and applies a Go move on an int grid where 0 is empty and 1 and 2 are the two colours.
 * tryPlaceStone writes the stone into the caller's board and finds adjacent enemy groups left
 * without liberties. It then applies the ko and suicide checks and undoes the stone if either
 * refuses it. Only a legal move removes captured stones and returns a new ko point, which the
 * caller must pass back as koX/koY on the next move.
 */
package renlenor.modid.logic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoLogic {

    /**
     * Record equality lets points be compared in the liberty sets and in the contains check.
     */
    public record Point(int x, int y) {}

    public static class PlaceResult {
        public boolean isValid;
        public int capturedCount;
        public int newKoX;
        public int newKoY;

        public PlaceResult(boolean isValid, int capturedCount, int newKoX, int newKoY) {
            this.isValid = isValid;
            this.capturedCount = capturedCount;
            this.newKoX = newKoX;
            this.newKoY = newKoY;
        }
    }

    public static PlaceResult tryPlaceStone(int[][] board, int x, int y, int color, int koX, int koY) {
        // Rejections return (false, 0, -1, -1) and leave the board untouched.
        if (x < 0 || x >= board.length || y < 0 || y >= board[x].length) return new PlaceResult(false, 0, -1, -1);
        if (board[x][y] != 0) return new PlaceResult(false, 0, -1, -1);

        board[x][y] = color;
        int enemyColor = (color == 1) ? 2 : 1;

        List<Point> capturedStones = new ArrayList<>();
        int[][] directions = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};

        // 1. 扫描四周，提掉没气的敌方棋子
        for (int[] dir : directions) {
            int nx = x + dir[0];
            int ny = y + dir[1];
            // The neighbour scan assumes a 19 by 19 grid.
            if (nx >= 0 && nx < 19 && ny >= 0 && ny < 19 && board[nx][ny] == enemyColor) {
                List<Point> enemyGroup = new ArrayList<>();
                Set<Point> liberties = new HashSet<>();
                // A fresh visited grid for each neighbour means a group touching the new stone on
                // two sides is filled twice; the contains check keeps its stones counted once.
                boolean[][] visited = new boolean[19][19];
                findGroupAndLiberties(board, nx, ny, enemyColor, visited, enemyGroup, liberties);
                if (liberties.isEmpty()) {
                    for (Point p : enemyGroup) {
                        if (!capturedStones.contains(p)) capturedStones.add(p);
                    }
                }
            }
        }

        int totalCaptured = capturedStones.size();

        // 2. 规则：【打劫锁】检查！
        // 如果我只下了1颗子，并且杀掉了对方1颗子，而且位置正好是上一步的劫争点 (koX, koY)，严禁提子！免得循环世界！
        if (totalCaptured == 1 && x == koX && y == koY) {
            board[x][y] = 0;
            return new PlaceResult(false, 0, -1, -1);
        }

        // 3. 规则：【禁棋】不管对局，绝对禁止自杀！
        List<Point> myGroup = new ArrayList<>();
        Set<Point> myLiberties = new HashSet<>();
        boolean[][] visited = new boolean[19][19];
        // This runs before captured stones are removed, so a capturing move can still show no
        // liberties here; the check below lets it through when totalCaptured is above zero.
        findGroupAndLiberties(board, x, y, color, visited, myGroup, myLiberties);

        // 如果下完之后自己没气，而且周围连一颗可以提的对手子都没有，那就是"禁着点"，直接把这空用不了！
        if (myLiberties.isEmpty() && totalCaptured == 0) {
            board[x][y] = 0;
            return new PlaceResult(false, 0, -1, -1);
        }

        // 真正动手提子
        for (Point p : capturedStones) {
            board[p.x()][p.y()] = 0;
        }

        // 4. 赋予新的劫争点！
        int nextKoX = -1;
        int nextKoY = -1;
        // For example, capturing a single stone at (3,4) makes (3,4) the ko point, so the
        // opponent's immediate single-stone recapture there is refused above.
        if (totalCaptured == 1) {
            nextKoX = capturedStones.get(0).x();
            nextKoY = capturedStones.get(0).y();
        }

        return new PlaceResult(true, totalCaptured, nextKoX, nextKoY);
    }

    // 递归查找同色棋块及其所有的气
    private static void findGroupAndLiberties(int[][] board, int x, int y, int color, boolean[][] visited, List<Point> group, Set<Point> liberties) {
        if (x < 0 || x >= 19 || y < 0 || y >= 19 || visited[x][y]) return;
        // An empty point reached from several stones is added each time, but the Set keeps it
        // once; visited marks only stones of the group's colour.
        if (board[x][y] == 0) { liberties.add(new Point(x, y)); return; }
        if (board[x][y] != color) return;
        visited[x][y] = true; group.add(new Point(x, y));
        findGroupAndLiberties(board, x+1, y, color, visited, group, liberties);
        findGroupAndLiberties(board, x-1, y, color, visited, group, liberties);
        findGroupAndLiberties(board, x, y+1, color, visited, group, liberties);
        findGroupAndLiberties(board, x, y-1, color, visited, group, liberties);
    }
}
