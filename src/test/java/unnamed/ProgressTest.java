/*
 * Checks that progress survives a save and a load on the running device. The test sets Game's
 * statics and posts 54, then resets some of them and posts 36. After message 51 it expects the
 * earlier values back, with ChoiceScreen shown and no UpgradeScreen.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class ProgressTest {

    @Test
    public void aSavedGameIsLoadedAndSkipsTheLanguageMenu() {
        start();
        post(36);
        Game.language = 6;
        Game.musicOn = true;
        Game.currentLevel = 4;
        Game.shopItems[0][4].status = 2;
        Game.shopItems[1][4].status = 1;
        Game.shopItems[2][4].status = 2;
        Game.attemptsLeft = 1;
        post(54);

        Game.language = 0;
        Game.musicOn = false;
        post(36);
        // Message 36 alone resets attempts to 3, so the later 1 can only come from the load.
        assertEquals(3, Game.attemptsLeft);
        post(51);
        show(ChoiceScreen.class);
        assertNull(find(UpgradeScreen.class));
        assertEquals(6, Game.language);
        assertTrue(Game.musicOn);
        assertEquals(4, Game.currentLevel);
        assertEquals(2, Game.shopItems[0][3].status);
        assertEquals(2, Game.shopItems[0][4].status);
        assertEquals(1, Game.shopItems[1][4].status);
        assertEquals(2, Game.shopItems[2][4].status);
        assertEquals(0, Game.shopItems[3][4].status);
        assertEquals(0, Game.shopItems[0][5].status);
        assertEquals(1, Game.attemptsLeft);
    }
}
