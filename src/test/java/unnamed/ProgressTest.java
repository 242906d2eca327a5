package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class ProgressTest {

    @Test
    public void aSavedGameIsLoadedAndSkipsTheLanguageMenu() {
        start();
        post(36);
        Game.saveVersion = 6;
        Game.musicOn = true;
        Game.currentLevel = 4;
        Game.shopItems[0][4].flags = 2;
        Game.shopItems[1][4].flags = 1;
        Game.shopItems[2][4].flags = 2;
        Game.attemptsLeft = 1;
        post(54);

        Game.saveVersion = 0;
        Game.musicOn = false;
        post(36);
        assertEquals(3, Game.attemptsLeft);
        post(51);
        show(ChoiceScreen.class);
        assertNull(find(UpgradeScreen.class));
        assertEquals(6, Game.saveVersion);
        assertTrue(Game.musicOn);
        assertEquals(4, Game.currentLevel);
        assertEquals(2, Game.shopItems[0][3].flags);
        assertEquals(2, Game.shopItems[0][4].flags);
        assertEquals(1, Game.shopItems[1][4].flags);
        assertEquals(2, Game.shopItems[2][4].flags);
        assertEquals(0, Game.shopItems[3][4].flags);
        assertEquals(0, Game.shopItems[0][5].flags);
        assertEquals(1, Game.attemptsLeft);
    }
}
