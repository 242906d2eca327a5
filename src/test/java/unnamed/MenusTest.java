/*
 * Drives the language menu, the sound question, the main menu and its screens, and the help and
 * about pages on the shared running device. Each test reaches a screen by posting a message number
 * and waiting for it with show, then presses keys. The tests check the static Game fields and the
 * bytes of saved record 1, where byte 0 holds the language and byte 1 the music setting.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenusTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void choosingDeutschStoresLanguageTwoAndAsksAboutSoundInGerman() throws Exception {
        post(20);
        show(UpgradeScreen.class);
        // DOWN then FIRE picks the second language entry, which the assertions expect to be
        // language 2 and saved at once.
        press(DOWN);
        press(FIRE);
        ChoiceScreen question = (ChoiceScreen) show(ChoiceScreen.class);
        assertEquals(2, Game.language);
        assertEquals(2, savedGame()[0]);
        assertEquals("Ton einschalten?", question.title.text);
        // Language 0 is restored because Game's statics and the device stay alive for the other
        // tests.
        post(new Pair((short) 21, new Byte((byte) 0)));
    }

    @Test
    public void soundQuestionSavesTheAnswerThenShowsTheTitleAndTheMainMenu() throws Exception {
        post(25);
        show(ChoiceScreen.class);
        // The left soft key answers yes, so music turns on and byte 1 of the record becomes 1. The
        // right soft key below answers no and stores 0.
        press(LEFT_SOFT);
        show(SplashScreen.class);
        assertTrue(Game.musicOn);
        assertFalse(Game.soundPlayer.paused);
        assertEquals(1, savedGame()[1]);
        show(ActionScreen.class);

        post(25);
        show(ChoiceScreen.class);
        press(RIGHT_SOFT);
        show(SplashScreen.class);
        assertFalse(Game.musicOn);
        assertTrue(Game.soundPlayer.paused);
        assertEquals(0, savedGame()[1]);
    }

    private static ActionScreen mainMenu() {
        post(22);
        return (ActionScreen) show(ActionScreen.class);
    }

    private static void choose(ActionScreen menu, int entry) {
        // Up to six presses each way move the selection onto entry. The cap stops a menu that
        // never gets there from looping, and the assertion then reports the index it reached.
        for (int i = 0; i < 6 && menu.actionMenu.selectedIndex > entry; i++) {
            press(UP);
        }
        for (int i = 0; i < 6 && menu.actionMenu.selectedIndex < entry; i++) {
            press(DOWN);
        }
        assertEquals(entry, menu.actionMenu.selectedIndex);
        press(FIRE);
    }

    @Test
    public void eachMainMenuEntryOpensItsScreen() {
        post(36);
        assertFalse(Game.canContinue());
        // With canContinue false, entry 1 opens MenuScreen. In the next test, a sold item makes
        // entry 1 open the OptionsScreen warning instead.
        Class[] screens = {PuzzleScreen.class, MenuScreen.class, InfoScreen.class, InfoScreen2.class, HudLayer.class};
        for (int entry = 0; entry < screens.length; entry++) {
            choose(mainMenu(), entry);
            show(screens[entry]);
        }
    }

    @Test
    public void newGameOverSavedProgressWarnsFirst() {
        post(36);
        // One sold item counts as progress for canContinue, and the menu then holds six entries.
        Game.shopItems[0][0].status = 2;
        ActionScreen menu = mainMenu();
        assertEquals(6, menu.actionMenu.items.size());
        choose(menu, 1);
        show(OptionsScreen.class);
        // The right soft key declines the warning and leaves the sold item as it was.
        press(RIGHT_SOFT);
        show(ActionScreen.class);
        assertEquals(2, Game.shopItems[0][0].status);

        choose(mainMenu(), 1);
        show(OptionsScreen.class);
        // The left soft key accepts, which sets the item back to 1, opens the city screen and
        // leaves nothing to continue.
        press(LEFT_SOFT);
        show(PuzzleScreen.class);
        assertEquals(1, Game.shopItems[0][0].status);
        assertFalse(Game.canContinue());
    }

    @Test
    public void optionsToggleTheMusicAndChooseTheLanguage() throws Exception {
        // This message is sent without settle, so the following post waits until the queue holding
        // both messages is empty.
        Game.postMessage(new Pair((short) 26, Boolean.TRUE));
        post(32);
        show(MenuScreen.class);
        // Each FIRE on the first options entry toggles the music and writes the new value to byte
        // 1 straight away.
        press(FIRE);
        assertFalse(Game.musicOn);
        assertEquals(0, savedGame()[1]);
        press(FIRE);
        assertTrue(Game.musicOn);
        assertEquals(1, savedGame()[1]);

        press(DOWN);
        press(FIRE);
        // The second entry opens MainMenu. Two DOWNs and FIRE there choose language 5 and return
        // to MenuScreen.
        show(MainMenu.class);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        show(MenuScreen.class);
        assertEquals(5, Game.language);
        post(new Pair((short) 21, new Byte((byte) 0)));
    }

    /**
     * Needs at least two pages so that page pageCount - 2 exists. LEFT on page 0 and RIGHT on the
     * last page leave the index where it is, and the next arrow is hidden on the last page.
     */
    private static void pagesStopAtBothEnds(PagedList text) {
        assertTrue("more than one page", text.pageCount > 1);
        press(LEFT);
        assertEquals(0, text.pageIndex);
        for (int page = 1; page < text.pageCount; page++) {
            press(RIGHT);
            assertEquals(page, text.pageIndex);
        }
        press(RIGHT);
        assertEquals(text.pageCount - 1, text.pageIndex);
        assertFalse(text.nextArrow.visible);
        press(LEFT);
        assertEquals(text.pageCount - 2, text.pageIndex);
    }

    @Test
    public void helpAndAboutPageThroughTheirTextAndClose() {
        // Message 37 opens the help screen and 35 the about screen, and the right soft key closes
        // each back to ActionScreen.
        post(37);
        pagesStopAtBothEnds(((InfoScreen) show(InfoScreen.class)).helpText);
        press(RIGHT_SOFT);
        show(ActionScreen.class);

        post(35);
        pagesStopAtBothEnds(((InfoScreen2) show(InfoScreen2.class)).caption);
        press(RIGHT_SOFT);
        show(ActionScreen.class);
    }
}
