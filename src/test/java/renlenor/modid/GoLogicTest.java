/*
 * Tests GoLogic.tryPlaceStone on hand-built 19×19 boards, passing the point, the colour (1 black,
 * 2 white) and the ko point, with -1, -1 for none. Accepted moves change the given array in place,
 * removing captured stones. Refused moves leave it exactly as it was. The result reports validity,
 * stones captured and the new ko point.
 */
package renlenor.modid;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import renlenor.modid.logic.GoLogic;

/** GoLogic's rules: captures, suicide, ko and refused points. */
class GoLogicTest {
    /**
     * Builds board[x][y]; white is written last, so a point listed for both colours ends white.
     */
    static int[][] board(int[][] black, int[][] white) {
        int[][] board = new int[19][19];
        for (int[] p : black) board[p[0]][p[1]] = 1;
        for (int[] p : white) board[p[0]][p[1]] = 2;
        return board;
    }

    @Test
    void aGroupTouchingTheNewStoneTwiceIsCapturedAndCountedOnce() {
        // The white group (0,0) (1,0) (0,1) has (1,1) as its only liberty. Black there touches the
        // group twice, yet it counts 3, not 5.
        int[][] board = board(new int[][] {{2, 0}, {0, 2}}, new int[][] {{0, 0}, {1, 0}, {0, 1}});
        GoLogic.PlaceResult result = GoLogic.tryPlaceStone(board, 1, 1, 1, -1, -1);
        assertTrue(result.isValid);
        assertEquals(3, result.capturedCount);
        assertEquals(0, board[0][0] + board[1][0] + board[0][1]);
        // A capture of three stones sets no ko point.
        assertEquals(-1, result.newKoX);
    }

    @Test
    void aMoveWithoutLibertiesIsRefusedUnlessItCaptures() {
        // Black at (0,0) has no liberty and captures nothing, so it is refused.
        int[][] board = board(new int[][] {}, new int[][] {{1, 0}, {0, 1}});
        assertFalse(GoLogic.tryPlaceStone(board, 0, 0, 1, -1, -1).isValid);
        assertEquals(0, board[0][0]);

        // Now white (1,0)'s only liberty is (0,0), so black there captures it and gains a liberty;
        // white (0,1) keeps (0,2).
        board = board(new int[][] {{2, 0}, {1, 1}}, new int[][] {{1, 0}, {0, 1}});
        GoLogic.PlaceResult result = GoLogic.tryPlaceStone(board, 0, 0, 1, -1, -1);
        assertTrue(result.isValid);
        assertEquals(1, result.capturedCount);
        assertEquals(0, board[1][0]);
    }

    @Test
    void aSingleStoneCaptureSetsTheKoPointAndTheRetakeIsRefused() {
        // White (1,1) has only (2,1) free. Black there takes it, leaving the new stone with the
        // single liberty (1,1), which becomes the ko point.
        int[][] board = board(new int[][] {{1, 0}, {0, 1}, {1, 2}}, new int[][] {{2, 0}, {3, 1}, {2, 2}, {1, 1}});
        GoLogic.PlaceResult take = GoLogic.tryPlaceStone(board, 2, 1, 1, -1, -1);
        assertTrue(take.isValid);
        assertEquals(1, take.newKoX);
        assertEquals(1, take.newKoY);

        // White retaking at once at the ko point is refused, and both stones stay as they were.
        assertFalse(GoLogic.tryPlaceStone(board, 1, 1, 2, take.newKoX, take.newKoY).isValid);
        assertEquals(0, board[1][1]);
        assertEquals(1, board[2][1]);
    }

    @Test
    void occupiedAndOffBoardPointsAreRefusedAndLeaveTheBoard() {
        int[][] board = board(new int[][] {{3, 3}}, new int[][] {});
        assertFalse(GoLogic.tryPlaceStone(board, 3, 3, 2, -1, -1).isValid);
        assertEquals(1, board[3][3]);
        // Coordinates 19 and -1 lie just outside 0..18 and are refused without touching the array.
        assertFalse(GoLogic.tryPlaceStone(board, 19, 0, 2, -1, -1).isValid);
        assertFalse(GoLogic.tryPlaceStone(board, 0, -1, 2, -1, -1).isValid);
        assertArrayEquals(board(new int[][] {{3, 3}}, new int[][] {}), board);
    }
}
