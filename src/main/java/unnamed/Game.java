/*
 * Runs a menu-driven shop game on a full-screen MIDP canvas. A dedicated thread loads assets, then
 * loops at up to about 20 frames per second: it passes buffered key presses to the handlers the
 * scene manager exposes, drains a message queue, and updates and paints the scene stack. Platform
 * callbacks never touch scenes directly; they set input flags, post Pair messages or, on the first
 * showNotify, start the thread. Screen switches share one sequence: clear the scene stack, release
 * every cached image, sprite and font, clear input flags, add the new screen and lay it out.
 * Static registries map short ids to lazily loaded images, sprites and fonts, and a 4 by 9 grid of
 * shop items holds the level progress that loadGame and saveGame keep in a small record store.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import pl.minoto.en.petshop.PetShop;

/**
 * Serves as both the canvas and the Runnable of its own game thread; most state is static, so any
 * code can reach settings, progress and registries through the class name without holding the
 * instance.
 */
public final class Game extends GameCanvas implements Runnable {
    /**
     * Language index, written by message 21 and stored as the first byte of the save record.
     */
    public static byte language = 0;
    /**
     * Item image ids are named by shop row then column, so itemImageId23 is row 2, column 3; each
     * holds an index into imageRegistry set by loadAssets. Because game1 to game3 are registered
     * first, itemImageId00 is image index 3.
     */
    public static short itemImageId00;
    public static short itemImageId01;
    public static short itemImageId02;
    public static short itemImageId03;
    public static short itemImageId04;
    public static short itemImageId05;
    public static short itemImageId06;
    public static short itemImageId07;
    public static short itemImageId08;
    public static short itemImageId10;
    public static short itemImageId11;
    public static short itemImageId12;
    public static short itemImageId13;
    public static short itemImageId14;
    public static short itemImageId15;
    public static short itemImageId16;
    public static short itemImageId17;
    public static short itemImageId18;
    public static short itemImageId20;
    public static short itemImageId21;
    public static short itemImageId22;
    public static short itemImageId23;
    public static short itemImageId24;
    public static short itemImageId25;
    public static short itemImageId26;
    public static short itemImageId27;
    public static short itemImageId28;
    public static short itemImageId30;
    public static short itemImageId31;
    public static short itemImageId32;
    public static short itemImageId33;
    public static short itemImageId34;
    public static short itemImageId35;
    public static short itemImageId36;
    public static short itemImageId37;
    public static short itemImageId38;
    /**
     * The ids below share the short type but index different registries: groundImageId points into
     * imageRegistry, and the rest into spriteRegistry, as assigned in loadAssets.
     */
    public static short groundImageId;
    public static short fontImageId;
    public static short font2ImageId;
    public static short menuIconHlImageId;
    public static short menuIconsImageId;
    public static short menuBgImageId;
    public static short softkeysImageId;
    public static short publisherLogoImageId;
    public static short publisherSiteImageId;
    public static short developerLogoImageId;
    public static short splashTitleImageId;
    public static short splashHillsImageId;
    public static short splashCityImageId;
    public static short splashCloudsImageId;
    public static short borderImageId;
    public static short scrollButtonsImageId;
    public static short cityImageId;
    public static short cityGrassImageId;
    public static short cityHillsImageId;
    public static short cityHills2ImageId;
    public static short rankStarImageId;
    public static short rankArrowImageId;
    public static short padlockImageId;
    public static short soldImageId;
    public static short avatarImageId;
    public static short timebarImageId;
    public static short miniorbsImageId;
    public static short miniorbFontImageId;
    public static short cursorArrowsImageId;
    public static short explosionImageId;
    public static short hourglassImageId;
    public static short shopHeaderImageId;
    public static short matchEffectImageId;
    public static short orbsImageId;
    public static short boardBgTileImageId;
    public static short hudBgTileImageId;
    /**
     * Font ids index fontRegistry; the initial 0 and 1 equal what registerFont returns for the two
     * fonts loadAssets registers first, so the values are the same before and after loading.
     */
    public static short textFontId = 0;
    public static short highlightFontId = 1;
    /**
     * Wall-clock times of the current frame, used at the end of run to sleep off the rest of a 50
     * ms frame.
     */
    public long frameStartTime;
    public long frameEndTime;
    public long frameDuration;
    /**
     * Set by the constructor; used for the repaintall property and for destroyApp at exit.
     */
    public static PetShop midlet;
    public Thread gameThread;
    /**
     * Checked once per frame; set by stop or message 24, after which run releases sound and asks
     * the midlet to destroy itself.
     */
    public boolean exitRequested;
    /**
     * FIFO of Pair messages shared between platform callback threads and the game thread; both
     * postMessage and the drain in run synchronize on this vector. It is created in the
     * constructor, so messages can be posted before the thread runs.
     */
    public static Vector eventQueue;
    /**
     * Guards the pause and resume handlers, so repeated 47 or 48 messages change state only once.
     */
    public boolean paused = false;
    /**
     * 0 when the screen is at least as tall as it is wide, 1 otherwise; recomputed on every size
     * change.
     */
    public static byte orientation;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    /**
     * One-shot requests consumed at the top of the next frame: each flag calls its scene handler
     * once and is then cleared, so several presses between two frames collapse into one.
     */
    public boolean leftPending;
    public boolean rightPending;
    public boolean upPending;
    public boolean downPending;
    public boolean firePending;
    public boolean softLeftPending;
    public boolean softRightPending;
    /**
     * True while a direction key is held; while set, the matching tick counter re-arms the pending
     * flag to produce key repeat.
     */
    public boolean upRepeating;
    public boolean downRepeating;
    public boolean leftRepeating;
    public boolean rightRepeating;
    /**
     * Repeat counters start at -5 on press and count up one per frame; reaching 3 re-arms the
     * pending flag and resets to 0. The first repeat therefore comes 8 frames after the press and
     * later ones every 3 frames, roughly 400 ms and 150 ms at the 50 ms frame pace.
     */
    public int upRepeatTicks;
    public int downRepeatTicks;
    public int leftRepeatTicks;
    public int rightRepeatTicks;
    /**
     * Created in loadAssets, so randomInt and nextRandom work only after the game thread has
     * loaded assets.
     */
    public static Random random;
    public Graphics graphics;
    /**
     * Holds the current screen widgets and exposes the handler for each key; the run loop updates
     * and paints it every frame.
     */
    public static SceneManager sceneStack;
    /**
     * Each registry is a Vector whose index is the id handed out at registration; entries cache
     * their loaded object until releaseCaches clears them.
     */
    public static Vector imageRegistry;
    public static Vector spriteRegistry;
    public static Vector fontRegistry;
    public static Hashtable lookupTable;
    /**
     * Three-slot player: slot 0 holds the music track and slots 1 and 2 the two other MIDI files,
     * as configured in loadAssets.
     */
    public static SoundManager soundPlayer;
    /**
     * Persisted in the save record between the music flag and the level.
     */
    public static boolean sfxEnabled;
    public static boolean musicOn;
    /**
     * Progress grid of 4 rows by 9 columns; each item's status is 0, 1 or 2 as set by
     * updateLevelStates and advanceLevel, and the column in play is currentLevel.
     */
    public static FrameData[][] shopItems;
    /**
     * Cleared by messages 22, 36 and 42.
     */
    public static FrameData selectedItem;
    /**
     * Column of shopItems being played, 0 to 8; only this column's statuses are saved, and earlier
     * columns are rebuilt as status 2 on load.
     */
    public static byte currentLevel;
    public static byte selectedDepartment;
    /**
     * Reset to 3 by message 36 and saved as the last byte of the record.
     */
    public static byte attemptsLeft = 3;
    /**
     * Reset by messages 36 and 42 and not part of the save record.
     */
    public static int score;
    /**
     * Set by advanceLevel once the last column's fourth-row item reaches status 2.
     */
    public static boolean levelsComplete;
    /**
     * One-time hint flags: message 36 sets all of them for a new game and message 42 clears all of
     * them.
     */
    public static boolean welcomePending;
    public static boolean rankHintPending;
    public static boolean firstStepsPending;
    /**
     * Four entries, set and cleared together with the other hint flags by messages 36 and 42.
     */
    public static boolean[] departmentIntroPending = new boolean[4];
    public static boolean miniGameIntroPending;

    /**
     * super(false) keeps key events flowing to keyPressed and keyReleased instead of suppressing
     * them. Only the queue, the lookup table and full-screen mode are set up here; assets load
     * later on the game thread.
     */
    public Game(PetShop midlet) {
        super(false);
        Game.midlet = midlet;
        eventQueue = new Vector(10, 10);
        lookupTable = new Hashtable(10);
        setFullScreenMode(true);
        exitRequested = false;
    }

    /**
     * Runs on the game thread before the first frame. Registration only records paths and frame
     * sizes, so images are decoded on the first getImage or getSprite. The order of the register
     * calls fixes every id, so inserting a call shifts all later indexes, including those captured
     * by the fonts and the FrameData grid.
     */
    private void loadAssets() {
        imageRegistry = new Vector(100, 50);
        spriteRegistry = new Vector(100, 50);
        fontRegistry = new Vector(2, 1);

        // Registered first and not kept in fields, so they occupy image indexes 0 to 2.
        registerImage("game1.png");
        registerImage("game2.png");
        registerImage("game3.png");

        // 0,0 through 0,8
        itemImageId00 = registerImage("item_0_0.png");
        itemImageId01 = registerImage("item_0_1.png");
        itemImageId02 = registerImage("item_0_2.png");
        itemImageId03 = registerImage("item_0_3.png");
        itemImageId04 = registerImage("item_0_4.png");
        itemImageId05 = registerImage("item_0_5.png");
        itemImageId06 = registerImage("item_0_6.png");
        itemImageId07 = registerImage("item_0_7.png");
        itemImageId08 = registerImage("item_0_8.png");

        // 1,0 through 1,8
        itemImageId10 = registerImage("item_1_0.png");
        itemImageId11 = registerImage("item_1_1.png");
        itemImageId12 = registerImage("item_1_2.png");
        itemImageId13 = registerImage("item_1_3.png");
        itemImageId14 = registerImage("item_1_4.png");
        itemImageId15 = registerImage("item_1_5.png");
        itemImageId16 = registerImage("item_1_6.png");
        itemImageId17 = registerImage("item_1_7.png");
        itemImageId18 = registerImage("item_1_8.png");

        // 2,0 through 2,8
        itemImageId20 = registerImage("item_2_0.png");
        itemImageId21 = registerImage("item_2_1.png");
        itemImageId22 = registerImage("item_2_2.png");
        itemImageId23 = registerImage("item_2_3.png");
        itemImageId24 = registerImage("item_2_4.png");
        itemImageId25 = registerImage("item_2_5.png");
        itemImageId26 = registerImage("item_2_6.png");
        itemImageId27 = registerImage("item_2_7.png");
        itemImageId28 = registerImage("item_2_8.png");

        // 3,0 through 3,8
        itemImageId30 = registerImage("item_3_0.png");
        itemImageId31 = registerImage("item_3_1.png");
        itemImageId32 = registerImage("item_3_2.png");
        itemImageId33 = registerImage("item_3_3.png");
        itemImageId34 = registerImage("item_3_4.png");
        itemImageId35 = registerImage("item_3_5.png");
        itemImageId36 = registerImage("item_3_6.png");
        itemImageId37 = registerImage("item_3_7.png");
        itemImageId38 = registerImage("item_3_8.png");

        // Only ground_0 keeps its id; ground_1 to ground_3 take the next three image indexes,
        // groundImageId + 1 to + 3.
        groundImageId = registerImage("ground_0.png");
        registerImage("ground_1.png");
        registerImage("ground_2.png");
        registerImage("ground_3.png");

        // Each sprite entry wraps a freshly registered image and sets a frame size, so getSprite
        // cuts the sheet into frames of that width and height; both font sheets use 9 by 13
        // frames.
        fontImageId = registerSprite(registerImage("font.png"), toPixels(9), toPixels(13));
        font2ImageId = registerSprite(registerImage("font2.png"), toPixels(9), toPixels(13));
        softkeysImageId = registerSprite(registerImage("softkeys.png"), toPixels(32), toPixels(32));
        menuIconsImageId = registerSprite(registerImage("menu_icons.png"), toPixels(32), toPixels(32));
        borderImageId = registerSprite(registerImage("border.png"), toPixels(13), toPixels(13));
        scrollButtonsImageId = registerSprite(registerImage("scroll_buttons.png"), toPixels(32), toPixels(32));
        avatarImageId = registerSprite(registerImage("avatar.png"), toPixels(34), toPixels(36));
        timebarImageId = registerSprite(registerImage("timebar.png"), toPixels(13), toPixels(13));
        miniorbsImageId = registerSprite(registerImage("miniorbs.png"), toPixels(19), toPixels(19));
        miniorbFontImageId = registerSprite(registerImage("miniorb_font.png"), toPixels(9), toPixels(9));
        cursorArrowsImageId = registerSprite(registerImage("cursor_arrows.png"), toPixels(6), toPixels(11));
        explosionImageId = registerSprite(registerImage("explosion.png"), toPixels(35), toPixels(35));
        matchEffectImageId = registerSprite(registerImage("match_effect.png"), toPixels(25), toPixels(25));
        orbsImageId = registerSprite(registerImage("orbs.png"), toPixels(25), toPixels(25));
        rankArrowImageId = registerSprite(registerImage("rank_arrow.png"), toPixels(15), toPixels(14));

        // Simple sprites pass frame size 0, which makes getSprite build a single-frame Sprite from
        // the whole image.
        publisherLogoImageId = registerSimpleSprite(registerImage("softgameslogo.png"));
        publisherSiteImageId = registerSimpleSprite(registerImage("softgamesde.png"));
        developerLogoImageId = registerSimpleSprite(registerImage("minoto.png"));
        splashTitleImageId = registerSimpleSprite(registerImage("splash_title.png"));
        splashHillsImageId = registerSimpleSprite(registerImage("splash_hills.png"));
        splashCityImageId = registerSimpleSprite(registerImage("splash_city.png"));
        splashCloudsImageId = registerSimpleSprite(registerImage("splash_clouds.png"));
        menuIconHlImageId = registerSimpleSprite(registerImage("menu_icon_hl.png"));
        boardBgTileImageId = registerSimpleSprite(registerImage("board_bg_tile.png"));
        hudBgTileImageId = registerSimpleSprite(registerImage("hud_bg_tile.png"));
        menuBgImageId = registerSimpleSprite(registerImage("menu_bg_city.png"));
        // Its sprite id is not stored, but it is menuBgImageId + 1 because it is registered right
        // after.
        registerSimpleSprite(registerImage("menu_bg_crane.png"));
        cityImageId = registerSimpleSprite(registerImage("city.png"));
        cityGrassImageId = registerSimpleSprite(registerImage("city_grass.png"));
        cityHillsImageId = registerSimpleSprite(registerImage("city_hills.png"));
        cityHills2ImageId = registerSimpleSprite(registerImage("city_hills_2.png"));
        rankStarImageId = registerSimpleSprite(registerImage("rank_star.png"));
        padlockImageId = registerSimpleSprite(registerImage("padlock.png"));
        soldImageId = registerSimpleSprite(registerImage("sold.png"));
        hourglassImageId = registerSimpleSprite(registerImage("hourglass.png"));
        shopHeaderImageId = registerSimpleSprite(registerImage("shop_header.png"));

        // Fonts wrap sprite ids, not image ids; the font registry is empty here, so they receive 0
        // and 1.
        textFontId = registerFont(fontImageId);
        highlightFontId = registerFont(font2ImageId);
        // Slot 0 is the track that the screen-switch handlers start with play(0); slots 1 and 2
        // hold the other two MIDI files.
        soundPlayer = new SoundManager(3);
        soundPlayer.configure(0, "/music.mid", -1, -1L);
        soundPlayer.configure(1, "/match3.mid", 1, -1L);
        soundPlayer.configure(2, "/match4.mid", 1, -1L);
        // Initial screen metrics; message 46 recomputes the same values whenever the canvas size
        // changes.
        screenWidth = getWidth();
        screenHeight = getHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        orientation = (byte) (screenHeight >= screenWidth ? 0 : 1);
        // The scene manager's view covers the whole screen.
        sceneStack = new SceneManager();
        sceneStack.setView(0, 0, screenWidth, screenHeight);

        // The repaintall application property, compared case-insensitively with true, switches the
        // scene manager to full-screen repainting; a missing property or any exception leaves the
        // default.
        try {
            String repaintAll;
            if ((repaintAll = midlet.getAppProperty("repaintall")) != null && repaintAll.toLowerCase().equals("true")) {
                sceneStack.fullScreen = true;
            }
        } catch (Exception ignored) {
        }

        random = new Random();
        // Builds the 4 by 9 item grid: each row uses that row's item images, the third argument
        // runs 56 to 91 in row-major order, and the remaining numbers are the same within a row.
        shopItems = new FrameData[4][9];
        shopItems[0][0] = new FrameData(itemImageId00, itemImageId00, (short) 56, 2, 6, 1, 6, 4);
        shopItems[0][1] = new FrameData(itemImageId01, itemImageId01, (short) 57, 2, 6, 1, 6, 4);
        shopItems[0][2] = new FrameData(itemImageId02, itemImageId02, (short) 58, 2, 6, 1, 6, 4);
        shopItems[0][3] = new FrameData(itemImageId03, itemImageId03, (short) 59, 2, 6, 1, 6, 4);
        shopItems[0][4] = new FrameData(itemImageId04, itemImageId04, (short) 60, 2, 6, 1, 6, 4);
        shopItems[0][5] = new FrameData(itemImageId05, itemImageId05, (short) 61, 2, 6, 1, 6, 4);
        shopItems[0][6] = new FrameData(itemImageId06, itemImageId06, (short) 62, 2, 6, 1, 6, 4);
        shopItems[0][7] = new FrameData(itemImageId07, itemImageId07, (short) 63, 2, 6, 1, 6, 4);
        shopItems[0][8] = new FrameData(itemImageId08, itemImageId08, (short) 64, 2, 6, 1, 6, 4);
        shopItems[1][0] = new FrameData(itemImageId10, itemImageId10, (short) 65, 2, 1, 1, 4, 4);
        shopItems[1][1] = new FrameData(itemImageId11, itemImageId11, (short) 66, 2, 1, 1, 4, 4);
        shopItems[1][2] = new FrameData(itemImageId12, itemImageId12, (short) 67, 2, 1, 1, 4, 4);
        shopItems[1][3] = new FrameData(itemImageId13, itemImageId13, (short) 68, 2, 1, 1, 4, 4);
        shopItems[1][4] = new FrameData(itemImageId14, itemImageId14, (short) 69, 2, 1, 1, 4, 4);
        shopItems[1][5] = new FrameData(itemImageId15, itemImageId15, (short) 70, 2, 1, 1, 4, 4);
        shopItems[1][6] = new FrameData(itemImageId16, itemImageId16, (short) 71, 2, 1, 1, 4, 4);
        shopItems[1][7] = new FrameData(itemImageId17, itemImageId17, (short) 72, 2, 1, 1, 4, 4);
        shopItems[1][8] = new FrameData(itemImageId18, itemImageId18, (short) 73, 2, 1, 1, 4, 4);
        shopItems[2][0] = new FrameData(itemImageId20, itemImageId20, (short) 74, 2, 8, 6, 4, 4);
        shopItems[2][1] = new FrameData(itemImageId21, itemImageId21, (short) 75, 2, 8, 6, 4, 4);
        shopItems[2][2] = new FrameData(itemImageId22, itemImageId22, (short) 76, 2, 8, 6, 4, 4);
        shopItems[2][3] = new FrameData(itemImageId23, itemImageId23, (short) 77, 2, 8, 6, 4, 4);
        shopItems[2][4] = new FrameData(itemImageId24, itemImageId24, (short) 78, 2, 8, 6, 4, 4);
        shopItems[2][5] = new FrameData(itemImageId25, itemImageId25, (short) 79, 2, 8, 6, 4, 4);
        shopItems[2][6] = new FrameData(itemImageId26, itemImageId26, (short) 80, 2, 8, 6, 4, 4);
        shopItems[2][7] = new FrameData(itemImageId27, itemImageId27, (short) 81, 2, 8, 6, 4, 4);
        shopItems[2][8] = new FrameData(itemImageId28, itemImageId28, (short) 82, 2, 8, 6, 4, 4);
        shopItems[3][0] = new FrameData(itemImageId30, itemImageId30, (short) 83, 2, 1, 6, 6, 4);
        shopItems[3][1] = new FrameData(itemImageId31, itemImageId31, (short) 84, 2, 1, 6, 6, 4);
        shopItems[3][2] = new FrameData(itemImageId32, itemImageId32, (short) 85, 2, 1, 6, 6, 4);
        shopItems[3][3] = new FrameData(itemImageId33, itemImageId33, (short) 86, 2, 1, 6, 6, 4);
        shopItems[3][4] = new FrameData(itemImageId34, itemImageId34, (short) 87, 2, 1, 6, 6, 4);
        shopItems[3][5] = new FrameData(itemImageId35, itemImageId35, (short) 88, 2, 1, 6, 6, 4);
        shopItems[3][6] = new FrameData(itemImageId36, itemImageId36, (short) 89, 2, 1, 6, 6, 4);
        shopItems[3][7] = new FrameData(itemImageId37, itemImageId37, (short) 90, 2, 1, 6, 6, 4);
        shopItems[3][8] = new FrameData(itemImageId38, itemImageId38, (short) 91, 2, 1, 6, 6, 4);
        // Starts from level 0, so the first three items of column 0 have status 1 and everything
        // else status 0, until loadGame overwrites them.
        updateLevelStates(0);
    }

    // Returns the size unchanged.
    public static int toPixels(int size) {
        return size;
    }

    /**
     * Called by the platform when the canvas leaves the screen; it only posts message 47, so the
     * pause itself runs on the game thread.
     */
    public final void hideNotify() {
        super.hideNotify();
        postPause();
    }

    /**
     * The first show starts the game thread, which then loads assets; later shows post message 48
     * to resume. The run loop also posts pause or resume from isShown, so a missed notification is
     * corrected within a frame.
     */
    public final void showNotify() {
        super.showNotify();
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        } else {
            postResume();
        }
    }

    /**
     * Message 47; the handler acts only when the game is not already paused.
     */
    public static void postPause() {
        postMessage(new Pair((short) 47));
    }

    public static void postResume() {
        postMessage(new Pair((short) 48));
    }

    /**
     * Posts message 46 with the new width and height; the game thread then lays out again. A call
     * that arrives before the thread starts waits in the queue until the first frame.
     */
    public final void sizeChanged(int width, int height) {
        postMessage(new Pair((short) 46, new int[]{width, height}));
    }

    /**
     * Null messages are dropped. Callable from any thread, including the game thread while it
     * holds the queue lock during the drain, because Java monitors are reentrant; the message is
     * appended and handled later in the same drain.
     */
    public static void postMessage(Pair message) {
        synchronized (eventQueue) {
            if (message != null) {
                eventQueue.addElement(message);
            }

        }
    }

    private void clearScreen() {
        clearArea(screenWidth, screenHeight);
    }

    /**
     * Fills the top-left width by height area with black and flushes at once; setColor ignores the
     * top byte of the value. Used at startup, for message 0 and on resize.
     */
    private void clearArea(int width, int height) {
        graphics.setColor(0xFF000000);
        graphics.setClip(0, 0, width, height);
        graphics.fillRect(0, 0, width, height);
        flushGraphics();
    }

    /**
     * Game thread body. Each frame: dispatch pending key flags to the scene's handlers, sync the
     * pause state with visibility, drain the message queue, advance key repeat, update unless
     * paused, paint, flush only if the scene reports it dirty, then sleep to fill 50 ms. Flags set
     * by the queue or by repeat take effect on the next frame.
     */
    public final void run() {
        loadAssets();
        // Must precede clearScreen, which draws through this field.
        graphics = getGraphics();
        clearScreen();
        // Message 0 clears the screen again on the first frame; message 49 starts the splash chain
        // 49, 50, 51, which ends with loadGame choosing between messages 20 and 25.
        postMessage(new Pair((short) 0));
        postMessage(new Pair((short) 49));

        while (!exitRequested) {
            frameStartTime = System.currentTimeMillis();
            SceneNode handler;
            // Each handler field may be null when no scene claims that key; the flag is cleared
            // either way, so one press is handled at most once.
            if (firePending) {
                if ((handler = sceneStack.fireKey) != null) {
                    handler.onFireKey();
                }

                firePending = false;
            }

            if (softLeftPending) {
                if ((handler = sceneStack.leftSoftKey) != null) {
                    handler.onLeftSoftKey();
                }

                softLeftPending = false;
            }

            if (softRightPending) {
                if ((handler = sceneStack.rightSoftKey) != null) {
                    handler.onRightSoftKey();
                }

                softRightPending = false;
            }

            if (upPending) {
                if ((handler = sceneStack.upKey) != null) {
                    handler.onUpKey();
                }

                upPending = false;
            }

            if (downPending) {
                if ((handler = sceneStack.downKey) != null) {
                    handler.onDownKey();
                }

                downPending = false;
            }

            if (leftPending) {
                if ((handler = sceneStack.leftKey) != null) {
                    handler.onLeftKey();
                }

                leftPending = false;
            }

            if (rightPending) {
                if ((handler = sceneStack.rightKey) != null) {
                    handler.onRightKey();
                }

                rightPending = false;
            }

            // Keeps paused in step with visibility even if hideNotify or showNotify was missed;
            // the paused guards in 47 and 48 make duplicate posts harmless.
            if (isShown()) {
                if (paused) {
                    postResume();
                }
            } else if (!paused) {
                postPause();
            }

            // The lock is held for the whole drain, so platform threads that post a message wait
            // until this frame's messages are handled. Messages posted during the drain, for
            // example by 19 or 51, are handled in the same pass. Each message is removed only
            // after its case finishes.
            synchronized (eventQueue) {
                while (!eventQueue.isEmpty()) {
                    Pair message;
                    // Codes 2 to 13 mirror keyPressed and keyReleased, so input can also arrive by
                    // message; most codes from 20 on replace the whole scene stack with one new
                    // screen.
                    switch ((message = (Pair) eventQueue.elementAt(0)).key) {
                        case 0:
                            clearScreen();
                            break;
                        case 2:
                            firePending = true;
                            break;
                        case 3:
                            upPending = true;
                            upRepeating = true;
                            // -5 delays the first repeat, the same start value keyPressed uses.
                            upRepeatTicks = -5;
                            break;
                        case 4:
                            downPending = true;
                            downRepeating = true;
                            downRepeatTicks = -5;
                            break;
                        case 5:
                            leftPending = true;
                            leftRepeating = true;
                            leftRepeatTicks = -5;
                            break;
                        case 6:
                            rightPending = true;
                            rightRepeating = true;
                            rightRepeatTicks = -5;
                            break;
                        case 7:
                            softLeftPending = true;
                            break;
                        case 8:
                            softRightPending = true;
                            break;
                        case 10:
                            upRepeating = false;
                            break;
                        case 11:
                            downRepeating = false;
                            break;
                        case 12:
                            leftRepeating = false;
                            break;
                        case 13:
                            rightRepeating = false;
                            break;
                        // Pointer coordinates arrive as an Integer pair built by pointerPressed or
                        // pointerReleased.
                        case 16: {
                            Integer[] coords = (Integer[]) message.value;
                            int x = coords[0].intValue();
                            int y = coords[1].intValue();
                            sceneStack.pointerPressed(x, y);
                            break;
                        }
                        case 17: {
                            // drag coordinates are read but not forwarded
                            Integer[] coords = (Integer[]) message.value;
                            coords[0].intValue();
                            coords[1].intValue();
                            break;
                        }
                        case 18: {
                            Integer[] coords = (Integer[]) message.value;
                            int x = coords[0].intValue();
                            int y = coords[1].intValue();
                            sceneStack.pointerReleased(x, y);
                            break;
                        }
                        // Unpacks a batch by appending each inner message to the tail of the
                        // queue; the inner messages run after anything already queued, within this
                        // same drain.
                        case 19: {
                            Pair[] batch = (Pair[]) message.value;

                            for (int i = 0; i < batch.length; ++i) {
                                postMessage(batch[i]);
                            }
                            break;
                        }
                        // Screen switch pattern: releasing caches between screens frees every
                        // decoded image, so each new screen loads only what it draws.
                        case 20:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new UpgradeScreen());
                            sceneStack.layoutAll();
                            break;
                        // Stores the chosen language, which must arrive as a Byte, and saves the
                        // settings at once.
                        case 21:
                            language = ((Byte) message.value).byteValue();
                            saveGame();
                            break;
                        // Music restarts only if slot 0 is not already playing, after releasing
                        // every slot.
                        case 22:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new ActionScreen());
                            sceneStack.layoutAll();
                            selectedItem = null;
                            if (!soundPlayer.isPlaying(0)) {
                                soundPlayer.releaseAll();
                                soundPlayer.play(0);
                            }
                            break;
                        case 23:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new HudLayer());
                            sceneStack.layoutAll();
                            break;
                        // Exit: sound is released here and again after the loop ends.
                        case 24:
                            soundPlayer.releaseAll();
                            exitRequested = true;
                            break;
                        case 25:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new ChoiceScreen());
                            sceneStack.layoutAll();
                            break;
                        // Music toggle: the player's paused field is set together with starting or
                        // stopping playback, then the setting is saved.
                        case 26:
                            musicOn = ((Boolean) message.value).booleanValue();
                            if (musicOn) {
                                soundPlayer.paused = false;
                                soundPlayer.play(0);
                            } else {
                                soundPlayer.paused = true;
                                soundPlayer.stopAll();
                            }

                            saveGame();
                            break;
                        // The splash is given message 22 as its follow-up.
                        case 27: {
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            SplashScreen splash = new SplashScreen(new Pair((short) 22));
                            sceneStack.addWidget(splash);
                            sceneStack.layoutAll();
                            break;
                        }
                        case 32:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new MenuScreen());
                            sceneStack.layoutAll();
                            break;
                        case 34:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new MainMenu());
                            sceneStack.layoutAll();
                            break;
                        case 35:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new InfoScreen2());
                            sceneStack.layoutAll();
                            break;
                        // New game: re-arms every one-time hint, resets progress to level 0 with 3
                        // attempts and score 0, and rebuilds the grid; it neither switches screens
                        // nor saves.
                        case 36:
                            welcomePending = true;
                            rankHintPending = true;
                            firstStepsPending = true;
                            departmentIntroPending[0] = true;
                            departmentIntroPending[1] = true;
                            departmentIntroPending[2] = true;
                            departmentIntroPending[3] = true;
                            miniGameIntroPending = true;
                            selectedItem = null;
                            currentLevel = 0;
                            attemptsLeft = 3;
                            score = 0;
                            levelsComplete = false;
                            updateLevelStates(currentLevel);
                            break;
                        case 37:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new InfoScreen());
                            sceneStack.layoutAll();
                            break;
                        // Saves before building the puzzle screen, so the stored progress matches
                        // the state the screen starts from.
                        case 38:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            if (!soundPlayer.isPlaying(0)) {
                                soundPlayer.releaseAll();
                                soundPlayer.play(0);
                            }

                            saveGame();
                            sceneStack.addWidget(new PuzzleScreen());
                            sceneStack.layoutAll();
                            break;
                        case 39:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            if (!soundPlayer.isPlaying(0)) {
                                soundPlayer.releaseAll();
                                soundPlayer.play(0);
                            }

                            sceneStack.addWidget(new LevelSelectScreen());
                            sceneStack.layoutAll();
                            break;
                        case 40:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new LevelSelectScreen2());
                            sceneStack.layoutAll();
                            break;
                        // Every sound slot is released and none is restarted before this screen.
                        case 41:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            soundPlayer.releaseAll();
                            sceneStack.addWidget(new MatchThreeScreen());
                            sceneStack.layoutAll();
                            break;
                        // Clears the hint flags and the score but keeps the level and the
                        // attempts.
                        case 42:
                            welcomePending = false;
                            rankHintPending = false;
                            firstStepsPending = false;
                            departmentIntroPending[0] = false;
                            departmentIntroPending[1] = false;
                            departmentIntroPending[2] = false;
                            departmentIntroPending[3] = false;
                            miniGameIntroPending = false;
                            selectedItem = null;
                            score = 0;
                            break;
                        // Routes a command to one scene node: the value is {SceneNode target, Pair
                        // command}, and a null target drops the command.
                        case 43: {
                            Object[] args;
                            SceneNode target;
                            if ((target = (SceneNode) (args = (Object[]) message.value)[0]) != null) {
                                target.handleCommand((Pair) args[1]);
                            }
                            break;
                        }
                        case 45:
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            sceneStack.addWidget(new OptionsScreen());
                            sceneStack.layoutAll();
                            break;
                        // Adopts the new size, marks the whole screen dirty, blanks it and lays
                        // every widget out again.
                        case 46: {
                            int[] size;
                            screenWidth = (size = (int[]) message.value)[0];
                            screenHeight = size[1];
                            centerX = screenWidth / 2;
                            centerY = screenHeight / 2;
                            orientation = (byte) (screenHeight >= screenWidth ? 0 : 1);
                            sceneStack.setView(0, 0, screenWidth, screenHeight);
                            sceneStack.addDirtyRegion(0, 0, screenWidth, screenHeight);
                            clearArea(screenWidth, screenHeight);
                            sceneStack.layoutAll();
                            break;
                        }
                        // Pause: refreshAll, the sound pause and cleared input flags happen once;
                        // updates stop because the loop skips updateAll while paused, but painting
                        // continues.
                        case 47:
                            if (!paused) {
                                paused = true;
                                sceneStack.refreshAll();
                                soundPlayer.pauseAll();
                                clearInputFlags();
                            }
                            break;
                        // Resume undoes 47 for the scene and sound; input cleared on pause is not
                        // restored, so keys held across a pause must be pressed again.
                        case 48:
                            if (paused) {
                                paused = false;
                                sceneStack.reviewAll();
                                soundPlayer.resumeAll();
                            }
                            break;
                        // First splash, mode 0, with message 50 as its follow-up.
                        case 49: {
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            SplashScreen2 splash = new SplashScreen2((byte) 0, new Pair((short) 50));
                            sceneStack.addWidget(splash);
                            sceneStack.layoutAll();
                            break;
                        }
                        // Second splash, mode 1, with message 51 as its follow-up.
                        case 50: {
                            sceneStack.clearAll();
                            releaseCaches();
                            clearInputFlags();
                            SplashScreen2 splash = new SplashScreen2((byte) 1, new Pair((short) 51));
                            sceneStack.addWidget(splash);
                            sceneStack.layoutAll();
                            break;
                        }
                        // A missing or unreadable save leads to message 20, a successful load to
                        // message 25; both are handled in this same drain.
                        case 51:
                            if (!loadGame()) {
                                postMessage(new Pair((short) 20));
                            } else {
                                postMessage(new Pair((short) 25));
                            }
                            break;
                        // Explicit save request.
                        case 54:
                            saveGame();
                            break;
                        default:
                            break;
                    }

                    eventQueue.removeElementAt(0);
                }
            }

            // Key repeat runs after the queue, so a press set by message in this frame has already
            // counted its first tick.
            if (upRepeating) {
                ++upRepeatTicks;
                if (upRepeatTicks >= 3) {
                    upPending = true;
                    upRepeatTicks = 0;
                }
            }

            if (downRepeating) {
                ++downRepeatTicks;
                if (downRepeatTicks >= 3) {
                    downPending = true;
                    downRepeatTicks = 0;
                }
            }

            if (leftRepeating) {
                ++leftRepeatTicks;
                if (leftRepeatTicks >= 3) {
                    leftPending = true;
                    leftRepeatTicks = 0;
                }
            }

            if (rightRepeating) {
                ++rightRepeatTicks;
                if (rightRepeatTicks >= 3) {
                    rightPending = true;
                    rightRepeatTicks = 0;
                }
            }

            // Updates stop while paused, but painting still happens, so the screen stays drawn.
            if (!paused) {
                sceneStack.updateAll();
            }

            sceneStack.paint(graphics);
            // Flushes only when the scene manager reports a change, which skips the copy to the
            // display on idle frames.
            if (sceneStack.dirty) {
                flushGraphics();
            }

            // Frames shorter than 50 ms sleep the remainder, capping the loop near 20 frames per
            // second; longer frames continue at once with no catch-up.
            frameEndTime = System.currentTimeMillis();
            frameDuration = frameEndTime - frameStartTime;
            if (frameDuration < 50L) {
                try {
                    Thread.sleep(50L - frameDuration);
                } catch (Exception ignored) {
                }
            }
        }

        // After the loop ends, sound is released and the midlet is destroyed from this thread.
        soundPlayer.releaseAll();
        midlet.destroyApp(false);
    }

    /**
     * Rebuilds every status from the level alone: columns before it are 2 in all rows, its own
     * column is 1 in rows 0 to 2 and 0 in row 3, and later columns are 0. For level 2, columns 0
     * and 1 are all 2, column 2 reads 1, 1, 1, 0 and columns 3 to 8 are 0.
     */
    private static void updateLevelStates(int level) {
        for (int column = 0; column < 9; ++column) {
            if (column < level) {
                shopItems[0][column].status = 2;
                shopItems[1][column].status = 2;
                shopItems[2][column].status = 2;
                shopItems[3][column].status = 2;
            } else if (column == level) {
                shopItems[0][column].status = 1;
                shopItems[1][column].status = 1;
                shopItems[2][column].status = 1;
                shopItems[3][column].status = 0;
            } else {
                shopItems[0][column].status = 0;
                shopItems[1][column].status = 0;
                shopItems[2][column].status = 0;
                shopItems[3][column].status = 0;
            }
        }

    }

    /**
     * Moves progress one step within the current column. When row 3 is 0 and rows 0 to 2 are all
     * 2, row 3 becomes 1; when row 3 is 2, the level rises and the grid is rebuilt, or at level 8
     * levelsComplete is set. Example: at level 4 with statuses 2, 2, 2, 0 a call gives 2, 2, 2, 1;
     * after row 3 reaches 2, the next call moves to level 5.
     */
    public static void advanceLevel() {
        if (shopItems[3][currentLevel].status == 0) {
            if (shopItems[0][currentLevel].status == 2 && shopItems[1][currentLevel].status == 2 && shopItems[2][currentLevel].status == 2) {
                shopItems[3][currentLevel].status = 1;
            }
        } else if (shopItems[3][currentLevel].status == 2) {
            if (currentLevel < 8) {
                ++currentLevel;
                updateLevelStates(currentLevel);
            } else {
                levelsComplete = true;
            }
        }

    }

    /**
     * Scans left to right and keeps the last column with status 2, so it returns the rightmost
     * such item of the row, or null if there is none; with statuses 2, 2, 1, 0 and so on it
     * returns column 1.
     */
    public static FrameData topItemInRow(int row) {
        FrameData top = null;

        for (int column = 0; column < 9; ++column) {
            if (shopItems[row][column].status == 2) {
                top = shopItems[row][column];
            }
        }

        return top;
    }

    /**
     * Finds the item by identity and returns its left neighbour in the same row; column-0 items
     * and objects not in the grid give null, since the scan starts at column 1.
     */
    public static FrameData previousItem(FrameData item) {
        for (int row = 0; row < 4; ++row) {
            for (int column = 1; column < 9; ++column) {
                if (shopItems[row][column] == item) {
                    return shopItems[row][column - 1];
                }
            }
        }

        return null;
    }

    /**
     * False in two cases: at level 0 when no column-0 item has status 2, and at level 8 when all
     * four column-8 items have status 2. Every other state returns true.
     */
    public static boolean canContinue() {
        if (currentLevel == 0 && shopItems[0][0].status != 2 && shopItems[1][0].status != 2 && shopItems[2][0].status != 2 && shopItems[3][0].status != 2) {
            return false;
        } else {
            return currentLevel != 8 || shopItems[0][8].status != 2 || shopItems[1][8].status != 2 || shopItems[2][8].status != 2 || shopItems[3][8].status != 2;
        }
    }

    /**
     * Ends the loop after the current frame; the sound release and destroyApp follow in run.
     */
    public final void stop() {
        exitRequested = true;
    }

    /**
     * Drops queued presses and stops all key repeat; used on every screen switch and on pause, so
     * a press or a held key does not carry over.
     */
    private void clearInputFlags() {
        leftPending = false;
        rightPending = false;
        upPending = false;
        downPending = false;
        firePending = false;
        softLeftPending = false;
        softRightPending = false;
        upRepeating = false;
        downRepeating = false;
        leftRepeating = false;
        rightRepeating = false;
    }

    /**
     * Runs on the platform event thread and sets the flags directly instead of posting messages.
     * Game actions are tried first; unmapped codes, and FIRE reports that match a soft key code,
     * fall to the raw key code switch, which covers digit keys and soft keys by code or by key
     * name. Example: code -7 reported as FIRE, unless it is the device's FIRE code, is in the soft
     * key list, so it reaches the second switch and sets softRightPending.
     */
    public final void keyPressed(int keyCode) {
        try {
            // getGameAction throws for codes that are not valid keys; the catch sends such codes
            // to the raw switch.
            switch (getGameAction(keyCode)) {
                default:
                    break;
                case UP:
                    upPending = true;
                    upRepeating = true;
                    upRepeatTicks = -5;
                    return;
                case LEFT:
                    leftPending = true;
                    leftRepeating = true;
                    leftRepeatTicks = -5;
                    return;
                case RIGHT:
                    rightPending = true;
                    rightRepeating = true;
                    rightRepeatTicks = -5;
                    return;
                case DOWN:
                    downPending = true;
                    downRepeating = true;
                    downRepeatTicks = -5;
                    return;
                case FIRE:
                    if (keyCode == getKeyCode(FIRE) || keyCode == '5') {
                        firePending = true;
                        return;
                    }

                    // soft keys that some devices also report as FIRE fall through to the key code checks
                    if (keyCode != -6 && keyCode != -7 && keyCode != -20 && keyCode != -21 && keyCode != -22 && keyCode != -19) {
                        firePending = true;
                        return;
                    }
                    break;
            }
        } catch (Exception ignored) {
        }

        switch (keyCode) {
            case '2':
                upPending = true;
                upRepeating = true;
                upRepeatTicks = -5;
                break;
            case '4':
                leftPending = true;
                leftRepeating = true;
                leftRepeatTicks = -5;
                break;
            case '5':
                firePending = true;
                break;
            case '6':
                rightPending = true;
                rightRepeating = true;
                rightRepeatTicks = -5;
                break;
            case '8':
                downPending = true;
                downRepeating = true;
                downRepeatTicks = -5;
                break;
            default:
                // Raw codes used by various devices for the left soft key.
                if (keyCode == -6 || keyCode == -21 || keyCode == -202 || keyCode == 57345 || keyCode == 268566528) {
                    softLeftPending = true;
                    return;
                }

                // Raw codes used by various devices for the right soft key.
                if (keyCode == -7 || keyCode == -22 || keyCode == -19 || keyCode == -203 || keyCode == 1769472 || keyCode == 57346) {
                    softRightPending = true;
                    return;
                }

                try {
                    String keyName;
                    // Last resort: a key name containing soft with 1, or soft with left, means the
                    // left soft key; soft with 2, or soft with right, means the right one. A null
                    // name throws and is ignored.
                    if ((keyName = getKeyName(keyCode).toLowerCase()).indexOf("soft") >= 0 && keyName.indexOf("1") >= 0 || keyName.indexOf("left") >= 0 && keyName.indexOf("soft") >= 0) {
                        softLeftPending = true;
                        return;
                    }

                    if (keyName.indexOf("soft") >= 0 && keyName.indexOf("2") >= 0 || keyName.indexOf("right") >= 0 && keyName.indexOf("soft") >= 0) {
                        softRightPending = true;
                        return;
                    }
                } catch (Exception ignored) {
                }
        }

    }

    /**
     * Only stops repeating; the pending flag set on press stays, so a tap shorter than a frame
     * still triggers once. Fire and soft keys have no release handling.
     */
    public final void keyReleased(int keyCode) {
        try {
            switch (getGameAction(keyCode)) {
                default:
                    break;
                case UP:
                    upRepeating = false;
                    return;
                case LEFT:
                    leftRepeating = false;
                    return;
                case RIGHT:
                    rightRepeating = false;
                    return;
                case DOWN:
                    downRepeating = false;
                    return;
            }
        } catch (Exception ignored) {
        }

        // Digit fallback for codes that map to no direction action.
        switch (keyCode) {
            case '2':
                upRepeating = false;
                break;
            case '4':
                leftRepeating = false;
                break;
            case '6':
                rightRepeating = false;
                break;
            case '8':
                downRepeating = false;
        }

    }

    /**
     * Reads the 9-byte record written by saveGame in the same field order. Returns false when the
     * store or record is missing, since openSaveStream then yields null and the first read throws,
     * or when the record is shorter than expected; fields read before the failure stay applied.
     */
    private boolean loadGame() {
        DataInputStream stream = openSaveStream("petshop");

        boolean loaded;
        try {
            language = stream.readByte();
            musicOn = stream.readBoolean();
            sfxEnabled = stream.readBoolean();
            currentLevel = stream.readByte();
            // Rebuilds the grid from the level first so earlier columns become 2, then overwrites
            // only the current column with the saved statuses.
            updateLevelStates(currentLevel);
            shopItems[0][currentLevel].status = stream.readByte();
            shopItems[1][currentLevel].status = stream.readByte();
            shopItems[2][currentLevel].status = stream.readByte();
            shopItems[3][currentLevel].status = stream.readByte();
            attemptsLeft = stream.readByte();
            return true;
        } catch (Exception e) {
            loaded = false;
        } finally {
            try {
                stream.close();
            } catch (Exception ignored) {
            }

        }

        return loaded;
    }

    /**
     * Writes language, music, sfx, level, the four statuses of the current column and attempts,
     * one byte each, 9 bytes in all. loadGame reads them in the same order, so both must change
     * together. Write failures are swallowed.
     */
    private void saveGame() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(bytes);

        try {
            stream.writeByte(language);
            stream.writeBoolean(musicOn);
            stream.writeBoolean(sfxEnabled);
            stream.writeByte(currentLevel);
            stream.writeByte(shopItems[0][currentLevel].status);
            stream.writeByte(shopItems[1][currentLevel].status);
            stream.writeByte(shopItems[2][currentLevel].status);
            stream.writeByte(shopItems[3][currentLevel].status);
            stream.writeByte(attemptsLeft);

            try {
                stream.close();
                // close flushes the data stream before the bytes are taken from the array.
                writeRecord("petshop", bytes.toByteArray());
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            try {
                stream.close();
            } catch (Exception ignored) {
            }

            return;
        } finally {
            try {
                stream.close();
            } catch (Exception ignored) {
            }

        }

    }

    /**
     * Deletes the store and recreates it, so the record just added is the first in a fresh store
     * and gets id 1, the id openSaveStream reads. Any exception is ignored.
     */
    private void writeRecord(String name, byte[] data) {
        deleteRecord(name);

        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                store.addRecord(data, 0, data.length);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing store throws, and the exception is ignored.
     */
    private static void deleteRecord(String name) {
        try {
            RecordStore.deleteRecordStore(name);
        } catch (Exception ignored) {
        }

    }

    /**
     * Copies record 1 into memory before the store closes, so the returned stream stays readable;
     * returns null if the store does not exist or the record cannot be read.
     */
    private static DataInputStream openSaveStream(String name) {
        DataInputStream stream = null;

        try {
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                stream = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception ignored) {
        }

        return stream;
    }

    /**
     * bound must be positive, or Random.nextInt throws.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Covers the full int range, negatives included.
     */
    public static int nextRandom() {
        return random.nextInt();
    }

    // 16.16 fixed-point division
    public static final int fixedDivide(int a, int b) {
        long shifted = (long) a << 32;
        return (int) (shifted / b >> 16);
    }

    // 16.16 fixed-point multiplication
    public static final int fixedMultiply(int a, int b) {
        long product = (long) a * b;
        return (int) (product >> 16);
    }

    /**
     * The pointer callbacks box coordinates as Integer pairs for messages 16, 17 and 18, which
     * moves the handling to the game thread.
     */
    public final void pointerPressed(int x, int y) {
        postMessage(new Pair((short) 16, new Integer[]{new Integer(x), new Integer(y)}));
    }

    public final void pointerReleased(int x, int y) {
        postMessage(new Pair((short) 18, new Integer[]{new Integer(x), new Integer(y)}));
    }

    public final void pointerDragged(int x, int y) {
        postMessage(new Pair((short) 17, new Integer[]{new Integer(x), new Integer(y)}));
    }

    // Entries are {path, cached Image}; the image is loaded on first use.
    private static short registerImage(String path) {
        imageRegistry.addElement(new Object[]{path, null});
        return (short) (imageRegistry.size() - 1);
    }

    /**
     * Decodes the image from the resource path with a leading slash on first request and caches
     * it. Returns null for a bad index or a failed decode, and a failed decode is tried again on
     * the next call.
     */
    public static Image getImage(int index) {
        try {
            Object[] entry;
            if ((entry = (Object[]) imageRegistry.elementAt(index))[1] == null) {
                entry[1] = Image.createImage("/" + entry[0]);
            }

            return (Image) entry[1];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Frame size 0 makes getSprite use the whole image as one frame.
     */
    private static short registerSimpleSprite(int imageId) {
        return registerSprite(imageId, 0, 0);
    }

    // Entries are {image id, frame width, frame height, cached Sprite}.
    private static short registerSprite(int imageId, int frameWidth, int frameHeight) {
        // Frame sizes are stored as Short, so they must fit in 16 bits; the Sprite itself is built
        // on the first getSprite.
        spriteRegistry.addElement(new Object[]{new Short((short) imageId), new Short((short) frameWidth), new Short((short) frameHeight), null});
        return (short) (spriteRegistry.size() - 1);
    }

    /**
     * Builds and caches the Sprite on first use: a frame sheet when both frame sizes are positive,
     * otherwise a single-frame sprite of the whole image. If the image cannot load, the entry
     * stays empty and null is returned, so later calls try again. Each call returns the same
     * cached Sprite, so its position and frame are shared by all callers until the caches are
     * released.
     */
    public static Sprite getSprite(int index) {
        try {
            Object[] entry;
            Image image;
            if ((entry = (Object[]) spriteRegistry.elementAt(index))[3] == null) {
                short imageId = ((Short) entry[0]).shortValue();
                short frameWidth = ((Short) entry[1]).shortValue();
                short frameHeight = ((Short) entry[2]).shortValue();
                if ((image = getImage(imageId)) != null) {
                    if (frameWidth > 0 && frameHeight > 0) {
                        entry[3] = new Sprite(image, frameWidth, frameHeight);
                    } else {
                        entry[3] = new Sprite(image);
                    }
                }
            }

            return (Sprite) entry[3];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Records only the sprite id; the font object is made on the first getFont.
     */
    private static short registerFont(int spriteId) {
        fontRegistry.addElement(new Object[]{new Short((short) spriteId), null});
        return (short) (fontRegistry.size() - 1);
    }

    /**
     * Wraps the sprite in a SpriteFont on first use and caches it; a bad index or a failing
     * construction returns null.
     */
    public static SpriteFont getFont(int index) {
        try {
            Object[] entry;
            if ((entry = (Object[]) fontRegistry.elementAt(index))[1] == null) {
                entry[1] = new SpriteFont(getSprite(((Short) entry[0]).shortValue()));
            }

            return (SpriteFont) entry[1];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops one cached image so the next getImage decodes it again; a bad index is ignored. Sprite
     * and font caches stay as they are.
     */
    public static void invalidateImage(int index) {
        try {
            Object[] entry = (Object[]) imageRegistry.elementAt(index);
            entry[1] = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops every cached image and sprite, disposes and drops every font, then asks the VM to
     * collect garbage. Registrations and ids survive, so each getter rebuilds its object on demand
     * afterwards. Called on every screen switch.
     */
    private static void releaseCaches() {
        for (int i = 0; i < imageRegistry.size(); ++i) {
            Object[] entry = (Object[]) imageRegistry.elementAt(i);
            entry[1] = null;
        }

        for (int i = 0; i < spriteRegistry.size(); ++i) {
            Object[] entry = (Object[]) spriteRegistry.elementAt(i);
            entry[3] = null;
        }

        for (int i = 0; i < fontRegistry.size(); ++i) {
            Object[] entry;
            // Only fonts that were actually built are disposed.
            if ((entry = (Object[]) fontRegistry.elementAt(i))[1] != null) {
                SpriteFont font = (SpriteFont) entry[1];
                font.dispose();
                entry[1] = null;
            }
        }

        System.gc();
    }
}
