package unnamed;

import static org.junit.Assert.fail;

import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once in MicroEmulator's headless device, in this JVM, and plays it
 * through the canvas: keys, taps and the messages the game's own buttons post.
 */
public final class GameDriver {
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    /**
     * Set once per JVM. Later calls skip the launch and only wait for the loop and the splash
     * screen, so all test classes share one running game and its static state.
     */
    private static boolean started;

    public static synchronized void start() {
        if (!started) {
            started = true;
            // The system class loader lets tests read and set the same Game statics the MIDlet
            // runs on.
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "pl.minoto.en.petshop.PetShop"});
        }
        waitUntil("the game loop runs", new Condition() {
            public boolean holds() {
                return Game.midlet != null && Game.midlet.canvas.gameThread != null && Game.sceneStack != null;
            }
        });
        show(SplashScreen2.class);
    }

    /** Starts a new game, as the main menu does, with the first-time introductions already seen. */
    public static void newGameWithoutIntroductions() {
        post(36);
        post(42);
    }

    /** The saved game as the record store holds it. */
    public static byte[] savedGame() throws Exception {
        // false means the store must already exist. Before the game's first save this throws
        // RecordStoreNotFoundException.
        RecordStore store = RecordStore.openRecordStore("petshop", false);
        try {
            return store.getRecord(1);
        } finally {
            store.closeRecordStore();
        }
    }

    public static Game canvas() {
        return Game.midlet.canvas;
    }

    public static void press(int keyCode) {
        // Press and release together count as one key. settle() then waits until the game has
        // cleared the matching pending flag.
        canvas().keyPressed(keyCode);
        canvas().keyReleased(keyCode);
        settle();
    }

    public static void tap(int x, int y) {
        canvas().pointerPressed(x, y);
        canvas().pointerReleased(x, y);
        settle();
    }

    public static void post(int key) {
        post(new Pair((short) key));
    }

    public static void post(Pair message) {
        Game.postMessage(message);
        settle();
    }

    /** Waits until the game loop has handled every key and message given to it, and one more frame. */
    public static void settle() {
        waitUntil("the game loop to take the input", new Condition() {
            public boolean holds() {
                Game game = canvas();
                return Game.eventQueue.isEmpty() && !(game.firePending || game.softLeftPending || game.softRightPending
                        || game.upPending || game.downPending || game.leftPending || game.rightPending);
            }
        });
        // Two extra frames give the loop time to act on the input and redraw before anything is
        // asserted.
        frames(2);
    }

    public static void frames(int count) {
        try {
            // One frame is taken as 60 ms, so frames(3) sleeps 180 ms. An interrupt ends the sleep
            // early and keeps the flag set.
            Thread.sleep(60L * count);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the screen of this class to be shown, and returns it. */
    public static SceneNode show(final Class screen) {
        waitUntil(screen.getName() + " on the screen", new Condition() {
            public boolean holds() {
                return find(screen) != null;
            }
        });
        frames(2);
        return find(screen);
    }

    public static SceneNode find(Class type) {
        // Works on an array snapshot rather than the live stack the game thread keeps changing.
        // The first match in stack order wins.
        Object[] items = Game.sceneStack.items.toArray();
        for (int i = 0; i < items.length; i++) {
            if (type.isInstance(items[i])) {
                return (SceneNode) items[i];
            }
        }
        return null;
    }

    public interface Condition {
        boolean holds();
    }

    public static void waitUntil(String what, Condition condition) {
        // Every wait gets 15 s. fail throws, so the loop never runs past the deadline.
        long end = System.currentTimeMillis() + 15000L;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            frames(1);
        }
    }
}
