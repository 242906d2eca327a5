/*
 * Exercises the level rules directly on Game's static shop grid, without the running device. Each
 * test starts from four departments of nine items each. As sell and the assertions use it, status
 * 1 marks a playable item and 2 a sold one. sell marks an item 2 and calls advanceLevel, and the
 * assertions then read how the grid and currentLevel changed.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class LevelRulesTest {

    @Before
    public void freshShop() {
        Game.shopItems = new FrameData[4][9];
        for (int department = 0; department < 4; department++) {
            for (int item = 0; item < 9; item++) {
                Game.shopItems[department][item] = new FrameData((short) 0, (short) 0, (short) 0, 2, 0, 0, 0, 0);
                // Only item 0 of departments 0 to 2 starts at 1, so the fourth department's first
                // item stays 0 until the other three are sold.
                Game.shopItems[department][item].status = (byte) (item == 0 && department < 3 ? 1 : 0);
            }
        }
        Game.currentLevel = 0;
        Game.levelsComplete = false;
    }

    private static void sell(int department, int item) {
        Game.shopItems[department][item].status = 2;
        // advanceLevel runs after every single sale, so the grid is re-examined each time.
        Game.advanceLevel();
    }

    @Test
    public void theFourthDepartmentOpensOnceTheOtherThreeAreSoldThenTheLevelAdvances() {
        sell(0, 0);
        sell(1, 0);
        assertEquals(0, Game.shopItems[3][0].status);
        sell(2, 0);
        assertEquals(1, Game.shopItems[3][0].status);
        assertEquals(0, Game.currentLevel);

        // Selling the fourth department's item moves currentLevel from 0 to 1 and opens item 1 in
        // departments 0 to 2 only.
        sell(3, 0);
        assertEquals(1, Game.currentLevel);
        for (int department = 0; department < 4; department++) {
            assertEquals(2, Game.shopItems[department][0].status);
            assertEquals(department < 3 ? 1 : 0, Game.shopItems[department][1].status);
            assertEquals(0, Game.shopItems[department][2].status);
        }
        assertFalse(Game.levelsComplete);
    }

    @Test
    public void sellingTheLastItemCompletesTheLevels() {
        // Level 8 is the last of nine columns, so selling its fourth-department item sets
        // levelsComplete instead of moving currentLevel past 8.
        Game.currentLevel = 8;
        sell(3, 8);
        assertTrue(Game.levelsComplete);
        assertEquals(8, Game.currentLevel);
    }

    @Test
    public void topItemIsTheLastSoldOneAndPreviousItemStepsBackInItsRow() {
        assertNull(Game.topItemInRow(1));
        Game.shopItems[1][0].status = 2;
        Game.shopItems[1][1].status = 2;
        assertSame(Game.shopItems[1][1], Game.topItemInRow(1));

        // previousItem steps one column left in the same department row and gives null at column
        // 0.
        assertSame(Game.shopItems[2][3], Game.previousItem(Game.shopItems[2][4]));
        assertNull(Game.previousItem(Game.shopItems[2][0]));
    }

    @Test
    public void canContinueOnlyWithProgressThatIsNotFinished() {
        // With nothing sold, canContinue is false, and one sold item in any department is enough
        // to make it true.
        assertFalse(Game.canContinue());
        Game.shopItems[2][0].status = 2;
        assertTrue(Game.canContinue());

        Game.currentLevel = 8;
        for (int department = 0; department < 4; department++) {
            Game.shopItems[department][8].status = 2;
        }
        // On level 8 with all four items sold, canContinue is false until one of them is set back
        // to 1.
        assertFalse(Game.canContinue());
        Game.shopItems[1][8].status = 1;
        assertTrue(Game.canContinue());
    }
}
