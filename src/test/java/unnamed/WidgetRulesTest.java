/*
 * Checks widget rules on the shared running device, which provides the fonts and sprites. The
 * tests cover how SpriteFont.wrapText breaks text to a pixel width and how ScrollMenu's selection
 * and arrows behave at its ends. They also check how a Slider clamps its value and lays out its
 * cells.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetRulesTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    /**
     * Joins the wrapped lines with '|' so that one string compare checks the whole result.
     */
    private static String lines(String text, int chars) {
        SpriteFont font = Game.getFont(Game.textFontId);
        // The width is given as a number of 'x' glyph widths.
        Vector lines = font.wrapText(text, chars * font.measureWidth("x"));
        StringBuffer joined = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            joined.append(i == 0 ? "" : "|").append(lines.elementAt(i));
        }
        return joined.toString();
    }

    /**
     * The timeout fails the test if a width narrower than one glyph keeps wrapText from finishing.
     */
    @Test(timeout = 10000)
    public void wrapTextBreaksAtSpacesAtHardBreaksAndInsideLongWords() {
        assertEquals("ab cd ef", lines("ab cd ef", 10));
        assertEquals("ab|cd|ef", lines("ab cd ef", 5));
        assertEquals("ab|cd", lines("ab\ncd", 10));
        // A word wider than the line is cut at the width, five characters per line.
        assertEquals("abcde|fghij", lines("abcdefghij", 5));
        assertEquals("a line narrower than a glyph takes one glyph", "a|b|c", lines("ab c", 0));
    }

    @Test
    public void scrollMenuSelectionStopsAtItsEnds() {
        post(22);
        ScrollMenu menu = ((ActionScreen) show(ActionScreen.class)).actionMenu;
        // items.size() presses each way are enough to reach either end from any selection.
        for (int i = 0; i < menu.items.size(); i++) {
            press(UP);
        }
        assertEquals(0, menu.selectedIndex);
        assertFalse(menu.prevArrow.visible);
        for (int i = 0; i < menu.items.size(); i++) {
            press(DOWN);
        }
        assertEquals(menu.items.size() - 1, menu.selectedIndex);
        assertFalse(menu.nextArrow.visible);
        assertTrue(menu.prevArrow.visible);
    }

    @Test
    public void sliderValueStaysWithinZeroAndItsMaximum() {
        // With a maximum of 90, the track width scales the value to 100 pixels, so 45 gives 45 *
        // 100 / 90 = 50.
        Slider clock = new Slider(0, 0, Game.getSprite(Game.timebarImageId), 0, 1, 2, 3, 4, 5, (byte) 0, 100, 50, 90, (byte) 0);
        clock.setValue(120);
        // 120 is clamped to the maximum 90, and -3 is clamped to 0.
        assertEquals(90, clock.value);
        assertEquals(100, clock.track.width);
        clock.setValue(-3);
        assertEquals(0, clock.value);
        assertEquals(0, clock.track.width);
        clock.setValue(45);
        assertEquals(50, clock.track.width);
    }

    @Test
    public void sliderTurnedUprightStacksItsCells() {
        Slider clock = new Slider(0, 0, Game.getSprite(Game.timebarImageId), 0, 1, 2, 3, 4, 5, (byte) 0, 100, 50, 90, (byte) 0);
        // Orientation 1 stacks row 1's cells vertically, so cell 1 sits directly below cell 0 at
        // the same x.
        clock.setOrientation((byte) 1);
        assertEquals(clock.cells[1][0].posX, clock.cells[1][1].posX);
        assertEquals(clock.cells[1][0].posY + clock.cells[1][0].height, clock.cells[1][1].posY);
    }
}
