/*
 * Checks the launch path. The first SplashScreen2 has a footer, and the next one has none.
 * UpgradeScreen, the language menu, then appears with four entries.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void splashesLeadToTheLanguageMenuOnAnEmptyRecordStore() {
        start();
        SplashScreen2 publisher = (SplashScreen2) show(SplashScreen2.class);
        assertNotNull("the publisher's splash shows its site", publisher.footer);
        waitUntil("the developer's splash", new Condition() {
            public boolean holds() {
                SplashScreen2 s = (SplashScreen2) find(SplashScreen2.class);
                return s != null && s.footer == null;
            }
        });
        ScrollMenu menu = ((UpgradeScreen) show(UpgradeScreen.class)).menu;
        assertEquals(4, menu.items.size());
    }
}
