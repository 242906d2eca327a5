/*
 * Checks the screen reached by message 23. The right soft key goes back to ActionScreen, while the
 * left soft key ends the game thread within five seconds and leaves MicroEmulator with no context
 * for the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest {

    @Test
    public void noReturnsToTheMainMenuAndYesEndsTheMidlet() throws Exception {
        start();
        post(23);
        show(HudLayer.class);
        press(RIGHT_SOFT);
        show(ActionScreen.class);

        post(23);
        show(HudLayer.class);
        Thread loop = canvas().gameThread;
        // keyPressed is called directly because settle would wait on a loop that is stopping.
        canvas().keyPressed(LEFT_SOFT);
        loop.join(5000L);
        assertFalse("the game loop has stopped", loop.isAlive());
        assertNull("destroyApp ended the MIDlet", MIDletBridge.getMIDletContext(Game.midlet));
    }
}
