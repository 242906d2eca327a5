/*
 * Plays the match-three screen on the shared running device with boards the test builds itself, so
 * each swap has a known outcome. play opens the screen for a chosen shop item. While the goals
 * panel is still up, it replaces the goals and the tile kinds, then presses FIRE to reach
 * STATE_IDLE. swapRightAt moves the cursor and swaps two tiles. The waits poll state together with
 * Creature's static movingCount and matchedCount until the board settles or the game ends.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MiniGameTest {
    /**
     * Kind 5 lies outside the 0 to 4 range of the filler pattern, so only tiles the tests set to
     * it can line up with it.
     */
    static final byte MATCHING_KIND = 5;

    /**
     * The screen opened by the latest play call, which the wait conditions read.
     */
    MatchThreeScreen game;

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Before
    public void newGame() {
        newGameWithoutIntroductions();
    }

    /** Opens the mini-game for a shop item, past its goals panel, with a board whose only move is (2,0) to the right. */
    private MatchThreeScreen play(int department, int item, int scoreGoal) {
        Game.selectedDepartment = (byte) department;
        Game.selectedItem = Game.shopItems[department][item];
        post(41);
        game = (MatchThreeScreen) show(MatchThreeScreen.class);
        // The board is edited while the goals panel keeps the game in STATE_BUILD_HUD, before the
        // FIRE below starts play.
        assertEquals(MatchThreeScreen.STATE_BUILD_HUD, game.state);
        assertNotNull("the goals panel", game.panel);
        game.goals = new byte[][] {{MatchThreeScreen.GOAL_SCORE, (byte) scoreGoal, MATCHING_KIND, 0}};
        for (int x = 0; x < MatchThreeScreen.BOARD_SIZE; x++) {
            for (int y = 0; y < MatchThreeScreen.BOARD_SIZE; y++) {
                // Kind (x + 2y) mod 5 changes by 1 along a row and by 2 down a column, so no
                // neighbours share a kind. For example, (1,1) is 3, between 2 at (0,1) and 4 at
                // (2,1), with 1 above it and 0 below.
                game.tiles[x][y].kind = (byte) ((x + 2 * y) % 5);
            }
        }
        // Kind 5 goes at (0,0), (1,0) and (3,0), so swapping (2,0) with (3,0) completes a line at
        // x = 0 to 2.
        game.tiles[0][0].kind = game.tiles[1][0].kind = game.tiles[3][0].kind = MATCHING_KIND;
        press(FIRE);
        assertEquals(MatchThreeScreen.STATE_IDLE, game.state);
        return game;
    }

    private void swapRightAt(int x, int y) {
        // The cursor only moves right and down here, so it must start no further right or down
        // than (x, y). The assertions catch any other start.
        for (int i = game.cursorX; i < x; i++) {
            press(RIGHT);
        }
        for (int i = game.cursorY; i < y; i++) {
            press(DOWN);
        }
        assertEquals(x, game.cursorX);
        assertEquals(y, game.cursorY);
        press(FIRE);
        // FIRE selects the tile under the cursor, and RIGHT then swaps it with its right
        // neighbour.
        assertEquals(MatchThreeScreen.STATE_SELECTED, game.state);
        press(RIGHT);
    }

    private void waitForGameOver() {
        waitUntil("the game to end", new Condition() {
            public boolean holds() {
                return game.state == MatchThreeScreen.STATE_GAME_OVER;
            }
        });
    }

    private void waitForIdleBoard() {
        waitUntil("the board to settle", new Condition() {
            public boolean holds() {
                // STATE_IDLE alone is not enough, because the moving and matched piece counts kept
                // on Creature must also fall to zero.
                return game.state == MatchThreeScreen.STATE_IDLE && Creature.movingCount == 0 && Creature.matchedCount == 0;
            }
        });
    }

    @Test
    public void aSwapThatLinesUpThreeScoresAndRefillsTheBoard() {
        play(0, 0, 60);
        swapRightAt(2, 0);
        waitForIdleBoard();
        // The check is at least 3 rather than exactly 3, since the refilled board may line up
        // more.
        assertTrue(game.typeScores[MATCHING_KIND] >= 3);
        for (int x = 0; x < MatchThreeScreen.BOARD_SIZE; x++) {
            for (int y = 0; y < MatchThreeScreen.BOARD_SIZE; y++) {
                Creature tile = game.tiles[x][y];
                assertTrue(tile.visible);
                // Every tile sitting at its row's resting y, posY + y * tileSize, shows that no
                // piece is still falling.
                assertEquals(game.posY + y * game.tileSize, tile.posY);
            }
        }
        assertFalse(game.goalsMet);
    }

    @Test
    public void fourInARowCountsALineOfFourAndBringsASpecialPiece() {
        play(0, 0, 60);
        game.tiles[0][0].kind = game.tiles[1][0].kind = 0;
        // Setting (0,0) and (1,0) to 0 removes the first line. Kind 5 at (3,0), (3,1) and (3,3),
        // plus (2,2) swapped into (3,2), makes a vertical line of four in column 3.
        game.tiles[3][0].kind = game.tiles[3][1].kind = game.tiles[3][3].kind = game.tiles[2][2].kind = MATCHING_KIND;
        press(DOWN);
        press(DOWN);
        // An array lets the anonymous condition keep a joker seen at any poll, even if it is gone
        // by the time the board settles.
        final boolean[] special = new boolean[1];
        swapRightAt(2, 2);
        waitUntil("the board to settle", new Condition() {
            public boolean holds() {
                for (int x = 0; x < MatchThreeScreen.BOARD_SIZE; x++) {
                    for (int y = 0; y < MatchThreeScreen.BOARD_SIZE; y++) {
                        special[0] |= game.tiles[x][y].isJoker();
                    }
                }
                return game.state == MatchThreeScreen.STATE_IDLE && Creature.movingCount == 0 && Creature.matchedCount == 0;
            }
        });
        // lineCounts[kind][1] is read here as the count of lines of four for that kind.
        assertTrue("a line of four", game.lineCounts[MATCHING_KIND][1] >= 1);
        assertTrue("a special piece falls in", special[0]);
    }

    @Test
    public void aFlyingPieceCompletesALineAndDoublesItsScore() {
        play(0, 0, 60);
        // Kind 6, also outside the filler range, goes to (3,0) and is swapped next to the two
        // kind-5 pieces. The assertion expects at least 6, twice a plain line of three.
        game.tiles[3][0].kind = 6;
        swapRightAt(2, 0);
        waitForIdleBoard();
        assertTrue(game.typeScores[MATCHING_KIND] >= 6);
    }

    @Test
    public void aSwapThatLinesUpNothingSwapsBack() {
        play(0, 0, 60);
        // (4,1) holds kind 1 and (5,1) kind 2. After the swap neither sits beside an equal kind,
        // so the pieces must return to their own cells.
        Creature left = game.tiles[4][1];
        Creature right = game.tiles[5][1];
        swapRightAt(4, 1);
        waitForIdleBoard();
        assertSame(left, game.tiles[4][1]);
        assertSame(right, game.tiles[5][1]);
        // The same objects are back at their pixel column, with nothing scored.
        assertEquals(game.posX + 4 * game.tileSize, left.posX);
        assertEquals(0, game.typeScores[MATCHING_KIND]);
    }

    @Test
    public void aClockThatRunsOutLoses() {
        play(0, 0, 60);
        // A short clock ends the game without any move, so the goals stay unmet.
        game.timeLeft = 200;
        waitForGameOver();
        assertFalse(game.goalsMet);
        assertEquals(LocalizedStrings.getString(46), game.dialog.text);
        press(FIRE);
        show(LevelSelectScreen.class);
        // A loss leaves the item at 1, still playable.
        assertEquals(1, Game.shopItems[0][0].status);
    }

    @Test
    public void metGoalsSellTheItemAndTheCityShowsIt() {
        // With departments 0 and 1 sold, selling department 2's item opens the fourth department
        // while currentLevel stays 0.
        Game.shopItems[0][0].status = 2;
        Game.shopItems[1][0].status = 2;
        // A score goal of 3 is met by the single line of three from swapRightAt(2, 0).
        play(2, 0, 3);
        swapRightAt(2, 0);
        waitForGameOver();
        assertTrue(game.goalsMet);
        press(FIRE);
        PuzzleScreen city = (PuzzleScreen) show(PuzzleScreen.class);
        assertEquals(2, Game.shopItems[2][0].status);
        assertEquals("the fourth department opens", 1, Game.shopItems[3][0].status);
        assertEquals(0, Game.currentLevel);
        assertNotNull(city.tileSprite);
        // The city screen keeps the sold item in tileSlots at [department][item].
        assertSame(Game.shopItems[2][0], city.tileSlots[2][0]);
    }

    @Test
    public void winningTheLastItemEndsWithFireworksAndTheClosingMessage() {
        Game.currentLevel = 8;
        for (int department = 0; department < 4; department++) {
            for (int item = 0; item < 9; item++) {
                Game.shopItems[department][item].status = 2;
            }
        }
        // Every item is sold except the last, so this win finishes level 8 and sets
        // levelsComplete.
        Game.shopItems[3][8].status = 1;
        play(3, 8, 3);
        swapRightAt(2, 0);
        waitForGameOver();
        press(FIRE);
        final PuzzleScreen city = (PuzzleScreen) show(PuzzleScreen.class);
        assertTrue(Game.levelsComplete);
        // In mode 3 the closing message joins the scene stack only later, which is why the wait
        // follows.
        assertEquals(3, city.mode);
        waitUntil("the closing message", new Condition() {
            public boolean holds() {
                return Game.sceneStack.items.contains(city.message);
            }
        });
        assertTrue("fireworks", city.fallingPieces[0].visible);
        assertEquals(LocalizedStrings.getString(53), city.message.text);
    }

    @Test
    public void thePauseMenuStopsTheClockAndAsksBeforeLeaving() {
        play(0, 0, 60);
        // attemptsLeft is set here so that the drop to 2 below can be checked.
        Game.attemptsLeft = 3;
        press(RIGHT_SOFT);
        assertTrue(game.menu.visible);
        // Five frames with the menu open must leave the clock unchanged.
        int time = game.timeLeft;
        frames(5);
        assertEquals(time, game.timeLeft);

        // DOWN then FIRE picks the second pause entry, and the right soft key dismisses its dialog
        // back to the open menu.
        press(DOWN);
        press(FIRE);
        assertNotNull("Restart asks first", game.dialog);
        press(RIGHT_SOFT);
        assertNull(game.dialog);
        assertTrue(game.menu.visible);
        // The next entry's dialog, accepted with the left soft key, leaves for ActionScreen and
        // takes attemptsLeft from 3 to 2.
        press(DOWN);
        press(FIRE);
        press(LEFT_SOFT);
        show(ActionScreen.class);
        assertEquals(2, Game.attemptsLeft);

        play(0, 0, 60);
        press(RIGHT_SOFT);
        press(UP);
        press(UP);
        press(FIRE);
        assertFalse("Resume", game.menu.visible);
        waitUntil("the clock to run", new Condition() {
            // The time is captured once, when the condition is made, so the wait ends on the first
            // tick after the menu closes.
            final int time = game.timeLeft;
            public boolean holds() {
                return game.timeLeft < time;
            }
        });
    }
}
