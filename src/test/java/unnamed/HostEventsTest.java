/*
 * Checks how the running game answers the host's events. Making another Displayable current pauses
 * the canvas, and making the canvas current again resumes it. A sizeChanged call lays the main
 * menu out again for the new width and height, with buttons anchored to the right and bottom
 * edges.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.BeforeClass;
import org.junit.Test;

public class HostEventsTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Test
    public void hidingTheCanvasPausesTheGameAndShowingItResumes() {
        post(22);
        show(ActionScreen.class);
        Display display = Display.getDisplay(Game.midlet);
        // Putting a Form on the display hides the canvas, and the wait below expects paused to
        // follow.
        display.setCurrent(new Form("call"));
        waitUntil("the pause", new Condition() {
            public boolean holds() {
                return canvas().paused;
            }
        });
        // A few more frames show that the pause holds rather than clearing at once.
        frames(3);
        assertTrue(canvas().paused);
        display.setCurrent(canvas());
        waitUntil("the resume", new Condition() {
            public boolean holds() {
                return !canvas().paused;
            }
        });
    }

    @Test
    public void aNewScreenSizeLaysTheScreenOutAgain() {
        post(22);
        ActionScreen menu = (ActionScreen) show(ActionScreen.class);
        canvas().sizeChanged(320, 240);
        frames(3);
        try {
            assertEquals(320, Game.screenWidth);
            assertEquals(1, Game.orientation);
            assertEquals(320 - menu.rightButton.width, menu.rightButton.posX);
            assertEquals(240 - menu.rightButton.height, menu.rightButton.posY);
            assertEquals(320 - menu.portrait.width, menu.portrait.posX);
        } finally {
            canvas().sizeChanged(240, 320);
            frames(3);
        }
        assertEquals(240 - menu.rightButton.width, menu.rightButton.posX);
    }
}
