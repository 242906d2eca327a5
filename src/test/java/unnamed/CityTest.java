/*
 * Drives the running game through its opening city screen. It posts message 19 carrying two nested
 * pairs and waits for PuzzleScreen. Each FIRE press then steps its mode from 1 to 2 to 0, after
 * which LevelSelectScreen must appear.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class CityTest {

    @Test
    public void aNewGameIntroducesTheShopThenOpensTheDepartmentMap() {
        start();
        post(new Pair((short) 19, new Pair[] {new Pair((short) 36), new Pair((short) 38)}));
        PuzzleScreen city = (PuzzleScreen) show(PuzzleScreen.class);
        // In mode 1, localized string 100 is the ranking title and its amount text sits on the
        // scene stack.
        assertEquals(1, city.mode);
        assertEquals(LocalizedStrings.getString(100), city.rank.title.text);
        assertTrue("the world ranking", Game.sceneStack.items.contains(city.rank.amountText));
        assertTrue(Game.score > 0);

        press(FIRE);
        assertEquals(2, city.mode);
        assertEquals(LocalizedStrings.getString(40), city.message.text);
        press(FIRE);
        assertEquals(0, city.mode);
        show(LevelSelectScreen.class);
    }
}
