/*
 * Runs a timed match-three round on an 8 by 8 grid of Creature tiles. The constructor draws up to
 * three collection goals and a time budget from the current level and department. enter then
 * builds the board and shows either an intro text or the goal panel, and key or pointer handlers
 * move a cursor and swap neighbouring tiles. update drives a state machine that waits for
 * Creature.movingCount or Creature.matchedCount to reach zero before each step. A swap is followed
 * by resolveMatches, then refillBoard, then another resolveMatches until the board settles, and a
 * swap that makes no run is swapped back. resolveMatches feeds typeScores and lineCounts,
 * checkGoals compares them with goals and updateCounters shows what is left, while layoutContent
 * puts the side bar on top or on the left according to Game.orientation and moves the board and
 * every tile to match.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MatchThreeScreen extends SceneNode {
    /**
     * update moves through these states: IDLE and SELECTED wait for input, SWAP_REVERT waits for
     * the player's swap to stop moving, SWAP_RESOLVE waits for a swap-back, MATCH waits for
     * matched tiles to go and FILL for refilled tiles to land; INTRO_DIALOG and BUILD_HUD are the
     * opening panels and GAME_OVER waits for the fire key.
     */
    static final byte STATE_IDLE          = 0;
    static final byte STATE_SELECTED      = 1;
    static final byte STATE_SWAP_REVERT   = 2;
    static final byte STATE_SWAP_RESOLVE  = 3;
    static final byte STATE_MATCH         = 4;
    static final byte STATE_FILL          = 5;
    static final byte STATE_INTRO_DIALOG  = 6;
    static final byte STATE_BUILD_HUD     = 7;
    static final byte STATE_GAME_OVER     = 8;

    /**
     * Values stored in goals[i][0]; a score goal counts points of one kind in typeScores, a lines
     * goal counts runs of at least goals[i][3] tiles in lineCounts.
     */
    static final byte GOAL_SCORE  = 0;
    static final byte GOAL_LINES  = 1;

    /**
     * Also sets the run rules in resolveMatches: BOARD_SIZE / 2 - 1 = 3 is a normal run and
     * BOARD_SIZE / 2 = 4 or more a long one, so changing it changes the match rules too.
     */
    static final int BOARD_SIZE = 8;
    /**
     * Ordinary tile kinds are 0 to 5 and lineCounts and typeScores are sized by this; refillBoard
     * can also write kinds 6 and 7, outside this range.
     */
    static final int NUM_TYPES  = 6;

    /**
     * timeLeft loses this much per unpaused update and starts at goalTotal * 1000, so a round
     * lasts goalTotal * 20 updates; the minimum of 90 gives 1800 updates.
     */
    static final int CLOCK_INTERVAL = 50;
    /**
     * Lower bound for goalTotal, applied in the constructor after the goal costs are summed.
     */
    static final int CLOCK_BASE     = 90;

    /**
     * While rating is above zero it drops by one every 60 unpaused updates.
     */
    static final int RATING_TICK     = 60;
    /**
     * Highest rating, set by a run of four or more and by a won round; ratingIcon itself steps up
     * only while below frame RATING_MAX_RANK - 1.
     */
    static final int RATING_MAX_RANK = 3;

    /**
     * Extra width of the vertical side bar beyond one goal row of 6.5 counter widths.
     */
    static final int BAR_WIDTH_EXTRA = 2;

    public Banner    background;

    public ImageNode boardBackground;

    public DPad       boardBorder;
    public SpriteItem      leftButton;
    public SpriteItem      rightButton;

    public PagedList      dialog;

    public int         tileSize;
    /**
     * Indexed [column][row]; each entry is also added to Game.sceneStack, and swaps and refills
     * move references inside this array while the sprites animate to their new cells.
     */
    public Creature        tiles[][];

    public ColorRect    selector;
    /**
     * Cell of the highlighted tile, kept within 0 to 7 by moveCursor and handlePointer.
     */
    public byte        cursorX, cursorY;
    /**
     * Cell the last swap went to; swapTiles reads it to swap the same pair back.
     */
    public byte        targetX, targetY;

    /**
     * Border colours stepped through one per update in STATE_IDLE, so the selector outline pulses
     * over 8 updates.
     */
    public int     pulseColors[] = { 0xFFFFFF, 0xFAFF6D, 0xFFD200, 0xFE5E08, 0xFE5E08, 0xFE5E08, 0xFFD200, 0xFAFF6D };
    public byte    pulseIndex;
    public byte    arrowFrame;
    public ImageNode arrowLeft;
    public ImageNode arrowRight;
    public ImageNode arrowUp;
    public ImageNode arrowDown;

    public ImageNode ratingIcon;
    /**
     * 0 to RATING_MAX_RANK; ratingIcon's frame steps one per update toward it.
     */
    public byte        rating;
    /**
     * Counts updates up to RATING_TICK and restarts whenever a match raises rating.
     */
    public byte        ratingTimer;


    public Slider       timerDisplay;

    public ImageNode goalIcon;
    /**
     * One per goal, showing that goal's orb kind as a frame of the mini orb sprite.
     */
    public ImageNode goalFrames[];
    /**
     * Explosion nodes: during play one slot per goal, null when none is running; after a won
     * round, five around the end dialog.
     */
    public ImageNode effects[];
    /**
     * [goal][slot]: slots 0 and 1 are the tens and ones digits of what is left, slot 2 is set to
     * frame 10 and slot 3 shows the run length of a lines goal.
     */
    public ImageNode goalCounters[][];

    public TextLabel   collectLabel;
    public DPad       panel;
    public ImageNode panelBackground;

    public byte    state;

    public ImageNode sideBar;

    /**
     * Scratch buffers: resolveMatches lists the isJoker tiles met along a run in them, and
     * refillBoard reuses them for one column's kept and cleared tiles, so BOARD_SIZE entries are
     * enough.
     */
    public Creature    horizontalRun[] = new Creature[BOARD_SIZE];
    public Creature    verticalRun[] = new Creature[BOARD_SIZE];

    public ScrollMenu    menu;

    /**
     * Static, so shared across instances, and reset by the constructor; while true, update and
     * handlePointer do nothing.
     */
    public static boolean paused;

    /**
     * Time budget in seconds shown by timerDisplay, built from the goals and never below
     * CLOCK_BASE.
     */
    public int     goalTotal;
    /**
     * Set to goalTotal * 1000 when play starts, counted down by CLOCK_INTERVAL and shown as
     * timeLeft / 1000.
     */
    public int     timeLeft;
    /**
     * Set by resolveMatches when a run through a non-joker tile reaches 4; refillBoard clears it
     * after turning one new tile into kind 6 or 7.
     */
    public boolean jokerPending;
    /**
     * lineCounts[kind][n] counts runs of that kind with at least n + 3 tiles; a lines goal reads
     * index goals[i][3] - 3.
     */
    public short   lineCounts[][] = new short[NUM_TYPES][NUM_TYPES];
    /**
     * Points gathered per kind, compared with the score goal targets.
     */
    public short   typeScores[] = new short[NUM_TYPES];
    /**
     * goals[i] holds {goal type, target amount, orb kind, run length}; the last entry is only set,
     * to 4, for lines goals.
     */
    public byte    goals[][];
    /**
     * Static and reset by the constructor; once set, update only animates the end effects.
     */
    public static boolean gameOver;
    /**
     * Becomes true the first time checkGoals finds every goal met and is never cleared afterwards.
     */
    public boolean goalsMet;


    /**
     * Builds the pause menu, soft keys and HUD nodes, then draws the round's goals: up to three
     * distinct orb kinds, goal types and targets from a per-level table, and a time budget summed
     * from them. Game.currentLevel must be 0 to 8, otherwise thresholds stays null when the
     * department and goal loops use it.
     */
    public MatchThreeScreen() {
        Sprite tileArt = Game.getSprite(Game.orbsImageId);

        posX = 0;
        posY = 0;
        // The board is square with 8 tiles per side, each as wide as the orb sprite.
        tileSize = tileArt.getWidth();
        width = tileSize * BOARD_SIZE;
        height = width;

        menu = new ScrollMenu((byte) 5);
        menu.addItem(new TextLabel(LocalizedStrings.getString(4)), new SpriteItem(Game.getSprite(Game.menuIconsImageId), 1), new Pair((short) 8));
        // The second and third items carry this screen and a nested Pair with key 39 or 22;
        // handleCommand treats both keys the same way.
        menu.addItem(new TextLabel(LocalizedStrings.getString(43)), new SpriteItem(Game.getSprite(Game.menuIconsImageId), 9), new Pair((short) 43, new Object[] { this, new Pair((short) 39) }));
        menu.addItem(new TextLabel(LocalizedStrings.getString(42)), new SpriteItem(Game.getSprite(Game.menuIconsImageId), 8), new Pair((short) 43, new Object[] { this, new Pair((short) 22) }));
        menu.setVisible(false);

        background = new Banner();

        leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        leftButton.setFrameAndTransform(0, 0);
        rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);

        ratingIcon = new ImageNode(Game.getSprite(Game.avatarImageId));

        goalIcon = new ImageNode(Game.getSprite(Game.hourglassImageId));

        // Four digit nodes and one orb frame for each of up to three goals; only goals.length rows
        // are added to the scene later.
        goalCounters = new ImageNode[3][4];
        goalFrames = new ImageNode[3];
        effects = new ImageNode[3];
        Sprite countFont = Game.getSprite(Game.miniorbsImageId);
        Sprite smallFont = Game.getSprite(Game.miniorbFontImageId);
        for (int i = 2; i >= 0; i--) {
            goalCounters[i][0] = new ImageNode(smallFont);
            goalCounters[i][1] = new ImageNode(smallFont);
            goalCounters[i][2] = new ImageNode(smallFont);
            goalCounters[i][3] = new ImageNode(smallFont);
            goalFrames[i] = new ImageNode(countFont);
        }

        // Input and the clock stay frozen until the goal panel is dismissed in onFireKey.
        paused = true;
        gameOver = false;

        byte budgets[] = null;
        byte thresholds[] = null;
        byte lineLengths[] = null;
        // One orb kind per goal slot, drawn without repeats from orbPool, where picked entries
        // become -1.
        byte orbTypes[] = { -1, -1, -1 };
        byte orbPool[] = { 0, 1, 2, 3, 4, 5 };
        boolean distinctOrbTypes;

        // Each slot repeats until it holds a kind: a draw that hits -1 leaves the slot negative
        // and draws again, and a good draw is accepted on the next pass of the do loop.
        for (int i = 0; i < 3; i++) {
            distinctOrbTypes = false;
            do {
                if (orbTypes[i] < 0) {
                    orbTypes[i] = orbPool[Game.randomInt(NUM_TYPES)];

                    if (orbTypes[i] >= 0) {
                        orbPool[orbTypes[i]] = -1;

                        // Kinds 3 and 4 exclude each other, so at most one of them appears among
                        // the goals; after two picks at least three kinds remain for the last
                        // slot.
                        if (orbTypes[i] == 3) {
                            orbPool[4] = -1;
                        } else if (orbTypes[i] == 4) {
                            orbPool[3] = -1;
                        }
                    } else {
                        distinctOrbTypes = false;
                    }
                } else {
                    distinctOrbTypes = true;
                }
            } while (!distinctOrbTypes);
        }

        // Per level, budgets holds the goal types drawn for the second and third goal (each 1 is a
        // lines goal, so level 0 gives one in ten), thresholds the score targets and lineLengths
        // how many long runs a lines goal asks for.
        switch (Game.currentLevel) {
            case 0:
                budgets = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 1 };
                thresholds = new byte[] { 12, 12, 15, 15, 18 };
                lineLengths = new byte[] { 1, 1, 1 };
                break;
            case 1:
                budgets = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 1, 1 };
                thresholds = new byte[] { 15, 15, 18, 18, 21 };
                lineLengths = new byte[] { 1, 1, 1 };
                break;

            case 2:
                budgets = new byte[] { 0, 0, 0, 0, 0, 0, 0, 1, 1, 1 };
                thresholds = new byte[] { 18, 18, 21, 21, 24 };
                lineLengths = new byte[] { 1, 1, 2 };
                break;

            case 3:
                budgets = new byte[] { 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 };
                thresholds = new byte[] { 21, 21, 24, 24, 27 };
                lineLengths = new byte[] { 1, 1, 2, 2 };
                break;
            case 4:
                budgets = new byte[] { 0, 0, 0, 0, 0, 1, 1, 1, 1, 1 };
                thresholds = new byte[] { 24, 24, 27, 27, 30 };
                lineLengths = new byte[] { 2, 2, 2 };
                break;

            case 5:
                budgets = new byte[] { 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
                thresholds = new byte[] { 27, 27, 30, 30, 33 };
                lineLengths = new byte[] { 2, 2, 2 };
                break;

            case 6:
                budgets = new byte[] { 0, 0, 0, 1, 1, 1, 1, 1, 1, 1 };
                thresholds = new byte[] { 30, 30, 33, 33, 37 };
                lineLengths = new byte[] { 2, 2, 3 };
                break;

            case 7:
                budgets = new byte[] { 0, 0, 1, 1, 1, 1, 1, 1, 1, 1 };
                thresholds = new byte[] { 33, 33, 37, 37, 40 };
                lineLengths = new byte[] { 2, 2, 3, 3 };
                break;

            case 8:
                budgets = new byte[] { 0, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
                thresholds = new byte[] { 37, 37, 40, 40, 43 };
                lineLengths = new byte[] { 2, 3, 3, 3 };
                break;
        }

        // Example: level 5 gives 1 + 2 = 3 goals. Department 0 may add one more and raises every
        // score target by 3, department 3 adds one and raises them by 6, and the cap keeps three
        // because goalCounters, goalFrames and orbTypes have three rows.
        int goalCount = 1 + Game.currentLevel / 2;

        if (Game.selectedDepartment == 0) {
            goalCount += Game.randomInt(2);
            for (int i = 0; i < thresholds.length; ++i) {
                thresholds[i] += 3;
            }
        }

        if (Game.selectedDepartment == 3) {
            goalCount++;
            for (int i = 0; i < thresholds.length; ++i) {
                thresholds[i] += 6;
            }
        }

        if (goalCount > 3) {
            goalCount = 3;
        }

        goals = new byte[goalCount][4];

        // The first goal is always a score goal; the others are drawn from budgets.
        goals[0][0] = GOAL_SCORE;
        for (int i = 1; i < goalCount; i++) {
            goals[i][0] = budgets[Game.randomInt(budgets.length)];
        }

        // Each score goal adds 3 seconds per target point and each lines goal 36 seconds per run;
        // e.g. one score goal of 12 sums to 36, which is raised to CLOCK_BASE = 90.
        goalTotal = 0;
        for (int i = 0; i < goalCount; i++) {
            if (goals[i][0] == GOAL_SCORE) {
                goals[i][1] = thresholds[Game.randomInt(thresholds.length)];
                goals[i][2] = orbTypes[i];
                goalTotal += goals[i][1] * 3;
            } else {
                goals[i][1] = lineLengths[Game.randomInt(lineLengths.length)];
                goals[i][2] = orbTypes[i];
                goals[i][3] = 4;
                goalTotal += goals[i][1] * 36;
            }
        }

        if (goalTotal < CLOCK_BASE) {
            goalTotal = CLOCK_BASE;
        }

        // The bar starts full at goalTotal and later receives timeLeft / 1000.
        timerDisplay = new Slider(0, 0, Game.getSprite(Game.timebarImageId), 0, 1, 2, 3, 4, 5, (byte)0, Game.screenWidth, goalTotal, goalTotal, (byte)0);

        leftButton.primaryCommand = new Pair((short) 7);
        rightButton.primaryCommand = new Pair((short) 8);
    }

    /**
     * Adds the background below this node and builds the board, then shows either the intro text,
     * whose dismissal opens the goal panel, or the goal panel at once. The screen takes the fire
     * and left soft keys here; direction keys come to it only once the goal panel is closed.
     */
    public final void enter() {
        Game.sceneStack.insertWidgetBelow(this, background);

        buildBoard();

        if (Game.miniGameIntroPending) {
            dialog = new PagedList(LocalizedStrings.getString(55), Graphics.HCENTER, 35);
            Game.sceneStack.addWidget(dialog);
            Game.sceneStack.leftKey = dialog;
            Game.sceneStack.rightKey = dialog;
            state = STATE_INTRO_DIALOG;
        } else {
            buildHud();
            state = STATE_BUILD_HUD;
        }
        Game.sceneStack.addWidget(menu);
        Game.sceneStack.addWidget(leftButton);
        Game.sceneStack.fireKey = this;
        Game.sceneStack.leftSoftKey = this;
    }

    /**
     * Fills tiles with random kinds, rerolls them so no run of three exists, makes sure at least
     * one move is possible, then creates the selector and the four cursor arrows.
     */
    private void buildBoard() {
        boardBackground = new ImageNode(Game.getSprite(Game.boardBgTileImageId));
        Game.sceneStack.addWidget(boardBackground);

        boardBorder = new DPad(false);
        Game.sceneStack.insertWidgetBelow(this, boardBorder);

        sideBar = new ImageNode(Game.getSprite(Game.hudBgTileImageId));
        Game.sceneStack.addWidget(sideBar);

        Game.sceneStack.addWidget(ratingIcon);
        Game.sceneStack.addWidget(goalIcon);
        Game.sceneStack.addWidget(timerDisplay);

        Sprite tileArt = Game.getSprite(Game.orbsImageId);
        tiles = new Creature[BOARD_SIZE][BOARD_SIZE];
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                Creature tile = new Creature(tileArt, Game.randomInt(NUM_TYPES));
                tile.setPosition(posX + x * tileSize, posY + y * tileSize);
                tile.parent = this;
                tiles[x][y] = tile;
                Game.sceneStack.addWidget(tile);
            }
        }

        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                // Tiles are checked column by column, so the tests cover runs centred on this tile
                // and runs ending at it from the left or above; a reroll steps kind by one modulo
                // NUM_TYPES, e.g. 5 becomes 0, until none of the four holds.
                while (isRunX(x, y) || isRunY(x, y) || isRunX(x - 1, y) || isRunY(x, y - 1)) {
                    tiles[x][y].kind++;
                    if (tiles[x][y].kind == NUM_TYPES) {
                        tiles[x][y].kind = 0;
                    }
                }
            }
        }

        // Stops at the first cell where hasMatchAt finds a pair that one swap could extend into a
        // run.
        boolean availableMove = false;
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                if (hasMatchAt(x, y)) {
                    availableMove = true;
                    break;
                }
            }
            if (availableMove) {
                break;
            }
        }

        // if no move is available, we make one
        if (!availableMove) {
            // Gives tiles (0,0) and (1,0) the kind of (3,0), so swapping (2,0) with (3,0) forms a
            // run of three on the top row.
            tiles[0][0].kind = tiles[3][0].kind;
            tiles[1][0].kind = tiles[3][0].kind;
            // (2,0) is then rerolled so the row does not already hold a run before the swap.
            while (isRunX(2, 0)) {
                tiles[2][0].kind++;
                if (tiles[2][0].kind == NUM_TYPES) {
                    tiles[2][0].kind = 0;
                }
            }

            // The changed top-row tiles can form vertical runs with the rows below, so row 1 tiles
            // 0 to 2 are rerolled until neither test holds.
            for (int x = 0; x < 3; x++) {
                while (isRunX(x, 1) || isRunY(x, 1)) {
                    tiles[x][1].kind++;
                    if (tiles[x][1].kind == NUM_TYPES) {
                        tiles[x][1].kind = 0;
                    }
                }
            }
        }

        // Outline one tile big at the top-left cell; updateCursor moves it and shows it only in
        // STATE_IDLE.
        selector = new ColorRect(posX, posY, tileSize, tileSize, -1, 0xffffff);
        Game.sceneStack.addWidget(selector);

        Sprite arrowSprite = Game.getSprite(Game.cursorArrowsImageId);
        // One arrow image turned four ways; updateCursor shows them only while a tile is selected.
        arrowLeft = new ImageNode(arrowSprite, 0, Sprite.TRANS_NONE);
        arrowRight = new ImageNode(arrowSprite, 0, Sprite.TRANS_ROT180);
        arrowUp = new ImageNode(arrowSprite, 0, Sprite.TRANS_ROT90);
        arrowDown = new ImageNode(arrowSprite, 0, Sprite.TRANS_ROT270);
        Game.sceneStack.addWidget(arrowLeft);
        Game.sceneStack.addWidget(arrowRight);
        Game.sceneStack.addWidget(arrowUp);
        Game.sceneStack.addWidget(arrowDown);
        arrowLeft.setVisible(false);
        arrowRight.setVisible(false);
        arrowUp.setVisible(false);
        arrowDown.setVisible(false);

        // Resets the shared Creature counters that update waits on, so counts left from an earlier
        // board cannot stall the state machine.
        Creature.movingCount = 0;
        Creature.matchedCount = 0;
    }

    /**
     * Builds the centred goal panel: a label on top and one row per goal, each three counter
     * heights tall. Example with 8 by 8 counters and three goals: cellHeight 24, row width 8 * 7 -
     * 4 = 52, panel height 72 plus the label height.
     */
    private void buildHud() {
        collectLabel = new TextLabel(LocalizedStrings.getString(48));

        int cellHeight = goalCounters[0][0].height * 3;
        int goalWidth = goalCounters[0][0].width * 7 - goalCounters[0][0].width / 2;
        int totalWidth = Math.max(collectLabel.width, goalWidth);
        int panelHeight = cellHeight * goals.length + collectLabel.height;

        int panelX = Game.centerX - totalWidth / 2;
        int panelY = Game.centerY - panelHeight / 2;

        panel = new DPad(false);
        panelBackground = new ImageNode(Game.getSprite(Game.hudBgTileImageId));
        panel.setWidth(totalWidth);
        panel.setHeight(panelHeight);
        panel.setPosition(panelX, panelY);
        panelBackground.setWidth(panel.width);
        panelBackground.setHeight(panel.height);
        panelBackground.setPosition(panel.posX, panel.posY);

        Game.sceneStack.addWidget(panel);
        Game.sceneStack.addWidget(panelBackground);
        Game.sceneStack.addWidget(collectLabel);
        collectLabel.setPosition(panel.getCenterX() - collectLabel.width / 2, panel.posY);

        for (int i = 0; i < goals.length; i++) {
            Game.sceneStack.addWidget(goalFrames[i]);
            Game.sceneStack.addWidget(goalCounters[i][0]);
            Game.sceneStack.addWidget(goalCounters[i][1]);
            Game.sceneStack.addWidget(goalCounters[i][2]);
            Game.sceneStack.addWidget(goalCounters[i][3]);
        }

        // positionCounters places rows inside this panel only while state is STATE_BUILD_HUD.
        positionCounters();
        updateCounters();
    }

    /**
     * True when a right neighbour exists and isCompatible with this tile, so the two form a pair;
     * no swap happens here.
     */
    private boolean canSwapRight(int col, int row) {
        return col <= (BOARD_SIZE - 2) && tiles[col][row].isCompatible(tiles[col + 1][row]);
    }

    private boolean canSwapDown(int col, int row) {
        return row <= (BOARD_SIZE - 2) && tiles[col][row].isCompatible(tiles[col][row + 1]);
    }

    /**
     * Reports whether the pair starting here, to the right or below, can become a run of three by
     * one swap, by checking the cell two steps past one end and the two diagonal cells beside each
     * end. Example row A A B A at columns 0 to 3: the pair at column 0 sees column 3 compatible,
     * since swapping columns 2 and 3 gives A A A.
     */
    private boolean hasMatchAt(int col, int row) {
        if (canSwapRight(col, row)) {
            if (col - 2 >= 0 && tiles[col][row].isCompatible(tiles[col - 2][row]) &&
                    tiles[col + 1][row].isCompatible(tiles[col - 2][row])) {
                return true;
            }

            if (col - 1 >= 0 && row - 1 >= 0 && tiles[col][row].isCompatible(tiles[col - 1][row - 1]) &&
                    tiles[col + 1][row].isCompatible(tiles[col - 1][row - 1])) {
                return true;
            }

            if (col - 1 >= 0 && row + 1 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col - 1][row + 1]) &&
                    tiles[col + 1][row].isCompatible(tiles[col - 1][row + 1])) {
                return true;
            }

            if (col + 3 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col + 3][row]) &&
                    tiles[col + 1][row].isCompatible(tiles[col + 3][row])) {
                return true;
            }

            if (col + 2 <= (BOARD_SIZE - 1) && row - 1 >= 0 && tiles[col][row].isCompatible(tiles[col + 2][row - 1]) &&
                    tiles[col + 1][row].isCompatible(tiles[col + 2][row - 1])) {
                return true;
            }

            if (col + 2 <= (BOARD_SIZE - 1) && row + 1 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col + 2][row + 1]) &&
                    tiles[col + 1][row].isCompatible(tiles[col + 2][row + 1])) {
                return true;
            }
        }

        // The same six checks turned by 90 degrees for a vertical pair.
        if (canSwapDown(col, row)) {
            if (row - 2 >= 0 && tiles[col][row].isCompatible(tiles[col][row - 2]) &&
                    tiles[col][row + 1].isCompatible(tiles[col][row - 2])) {
                return true;
            }

            if (row - 1 >= 0 && col - 1 >= 0 && tiles[col][row].isCompatible(tiles[col - 1][row - 1]) &&
                    tiles[col][row + 1].isCompatible(tiles[col - 1][row - 1])) {
                return true;
            }

            if (row - 1 >= 0 && col + 1 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col + 1][row - 1]) &&
                    tiles[col][row + 1].isCompatible(tiles[col + 1][row - 1])) {
                return true;
            }

            if (row + 3 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col][row + 3]) &&
                    tiles[col][row + 1].isCompatible(tiles[col][row + 3])) {
                return true;
            }

            if (row + 2 <= (BOARD_SIZE - 1) && col - 1 >= 0 && tiles[col][row].isCompatible(tiles[col - 1][row + 2]) &&
                    tiles[col][row + 1].isCompatible(tiles[col - 1][row + 2])) {
                return true;
            }

            if (row + 2 <= (BOARD_SIZE - 1) && col + 1 <= (BOARD_SIZE - 1) && tiles[col][row].isCompatible(tiles[col + 1][row + 2]) &&
                    tiles[col][row + 1].isCompatible(tiles[col + 1][row + 2])) {
                return true;
            }

            return false;
        }

        return false;
    }

    /**
     * True when the tile and both horizontal neighbours are mutually compatible, i.e. it is the
     * middle of a run of three; positions off the board, including col - 1 = -1 passed by
     * buildBoard, give false.
     */
    private boolean isRunX(int col, int row) {
        int left = col - 1;
        int right = col + 1;
        if (left >= 0 && right <= (BOARD_SIZE - 1) && row >= 0 && row <= (BOARD_SIZE - 1)) {
            if (tiles[col][row].isCompatible(tiles[left][row]) &&
                    tiles[col][row].isCompatible(tiles[right][row]) &&
                    tiles[left][row].isCompatible(tiles[right][row])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Vertical counterpart of isRunX, with the same bounds checks.
     */
    private boolean isRunY(int col, int row) {
        int up = row - 1;
        int down = row + 1;
        if (up >= 0 && down <= (BOARD_SIZE - 1) && col >= 0 && col <= (BOARD_SIZE - 1)) {
            if (tiles[col][row].isCompatible(tiles[col][up]) &&
                    tiles[col][row].isCompatible(tiles[col][down]) &&
                    tiles[col][up].isCompatible(tiles[col][down])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets state 0 on the old cursor tile, moves by (dx, dy) clamped to the board and sets state 1
     * on the new tile; moveCursor(0, 0) just marks the current tile.
     */
    private void moveCursor(int dx, int dy) {
        tiles[cursorX][cursorY].setState((byte) 0);
        cursorX += dx;
        if (cursorX < 0) {
            cursorX = 0;
        } else if (cursorX > (BOARD_SIZE - 1)) {
            cursorX = (BOARD_SIZE - 1);
        }
        cursorY += dy;
        if (cursorY < 0) {
            cursorY = 0;
        } else if (cursorY > (BOARD_SIZE - 1)) {
            cursorY = (BOARD_SIZE - 1);
        }
        tiles[cursorX][cursorY].setState((byte) 1);
        updateCursor();
    }

    /**
     * Swaps the cursor tile with its neighbour one step in (dx, dy): both get state 2 and a target
     * cell, the array entries swap at once, and STATE_SWAP_REVERT makes update look for runs once
     * movement stops. A target off the board, e.g. dx = -1 in column 0, changes nothing and the
     * tile stays selected.
     */
    private void swapWith(int dx, int dy) {
        targetX = (byte)(cursorX + dx);
        targetY = (byte)(cursorY + dy);

        // Pixel positions are computed before the bounds check; only the in-board case uses them.
        int cursorPositionX = posX + cursorX * tileSize;
        int cursorPositionY = posY + cursorY * tileSize;

        int targetPosX = posX + targetX * tileSize;
        int targetPosY = posY + targetY * tileSize;

        if (targetX >= 0 && targetX <= (BOARD_SIZE - 1) && targetY >= 0 && targetY <= (BOARD_SIZE - 1)) {
            Creature tile = tiles[cursorX][cursorY];
            Creature target = tiles[targetX][targetY];

            tile.setState((byte) 2);
            tile.setTarget(targetPosX, targetPosY);
            target.setState((byte) 2);
            target.setTarget(cursorPositionX, cursorPositionY);

            // The array changes before the animation ends, so resolveMatches sees the new layout
            // once Creature.movingCount reaches zero.
            tiles[cursorX][cursorY] = target;
            tiles[targetX][targetY] = tile;

            state = STATE_SWAP_REVERT;
            updateCursor();
        }
    }

    /**
     * Swaps the same pair back after a swap that made no run, with no bounds check because
     * swapWith already checked targetX and targetY; STATE_SWAP_RESOLVE makes update return to idle
     * once the tiles stop.
     */
    private void swapTiles() {
        int cursorPositionX = posX + cursorX * tileSize;
        int cursorPositionY = posY + cursorY * tileSize;

        int targetPosX = posX + targetX * tileSize;
        int targetPosY = posY + targetY * tileSize;

        Creature tile = tiles[cursorX][cursorY];
        Creature target = tiles[targetX][targetY];

        tile.setState((byte) 2);
        tile.setTarget(targetPosX, targetPosY);
        target.setState((byte) 2);
        target.setTarget(cursorPositionX, cursorPositionY);

        tiles[cursorX][cursorY] = target;
        tiles[targetX][targetY] = tile;

        state = STATE_SWAP_RESOLVE;
        updateCursor();
    }

    /**
     * Places the selector on the cursor cell and the arrows around it; arrows appear only in
     * STATE_SELECTED and only on sides that have a neighbour, e.g. no left arrow in column 0.
     */
    private void updateCursor() {
        int cellX = posX + cursorX * tileSize;
        int cellY = posY + cursorY * tileSize;
        int halfTile = tileSize / 2;

        selector.setVisible(state == STATE_IDLE);
        selector.setPosition(cellX, cellY);

        arrowLeft.setVisible(state == STATE_SELECTED && cursorX > 0);
        arrowRight.setVisible(state == STATE_SELECTED && cursorX < (BOARD_SIZE - 1));
        arrowUp.setVisible(state == STATE_SELECTED && cursorY > 0);
        arrowDown.setVisible(state == STATE_SELECTED && cursorY < (BOARD_SIZE - 1));

        arrowLeft.setPosition(cellX - arrowLeft.width, cellY + halfTile - arrowLeft.height / 2);
        // The right and down arrows reuse the left arrow's y and the up arrow's x so each pair
        // lines up.
        arrowRight.setPosition(cellX + tileSize, arrowLeft.posY);
        arrowUp.setPosition(cellX + halfTile - arrowUp.width / 2, cellY - arrowUp.height);
        arrowDown.setPosition(arrowUp.posX, cellY + tileSize);
    }

    /**
     * Scans every cell and marks tiles in runs with state 3 (longest run exactly 3) or state 4 (a
     * run of 4 or more), crediting typeScores, lineCounts and goal effects; isJoker tiles are
     * scored by trying each ordinary kind in turn. Returns whether any tile was marked, and also
     * sets jokerPending, plays a sound, raises rating and rechecks the goals.
     */
    private boolean resolveMatches() {
        boolean matches = false;
        jokerPending = false;
        boolean threeLiner = false;
        boolean fourLiner = false;
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                // Here x is the row and y the column, so tiles[y][x] walks each row left to right;
                // the first two loops extend the horizontal run, the last two the vertical one.
                if (!tiles[y][x].isJoker()) {
                    int left = y;
                    int right = y;
                    int top = x;
                    int bottom = x;
                    int countHor = 0;
                    int countVer = 0;
                    boolean validHor = true;
                    boolean validVer = true;
                    int down;
                    // Each loop extends the run while the neighbour isCompatible, records isJoker
                    // tiles for score scaling, and clears the valid flag if any tile in the run
                    // already reports isMatched.
                    for (down = y - 1; down >= 0 && tiles[down][x].isCompatible(tiles[y][x]); down--) {
                        left = down;
                        if (tiles[down][x].isJoker()) {
                            horizontalRun[countHor++] = tiles[down][x];
                        }
                        if (tiles[down][x].isMatched()) {
                            validHor = false;
                        }
                    }

                    for (down = y + 1; down <= (BOARD_SIZE - 1) && tiles[down][x].isCompatible(tiles[y][x]); down++) {
                        right = down;
                        if (tiles[down][x].isJoker()) {
                            horizontalRun[countHor++] = tiles[down][x];
                        }
                        if (tiles[down][x].isMatched()) {
                            validHor = false;
                        }
                    }

                    for (down = x - 1; down >= 0 && tiles[y][down].isCompatible(tiles[y][x]); down--) {
                        top = down;
                        if (tiles[y][down].isJoker()) {
                            verticalRun[countVer++] = tiles[y][down];
                        }
                        if (tiles[y][down].isMatched()) {
                            validVer = false;
                        }
                    }

                    for (down = x + 1; down <= (BOARD_SIZE - 1) && tiles[y][down].isCompatible(tiles[y][x]); down++) {
                        bottom = down;
                        if (tiles[y][down].isJoker()) {
                            verticalRun[countVer++] = tiles[y][down];
                        }
                        if (tiles[y][down].isMatched()) {
                            validVer = false;
                        }
                    }

                    // Run lengths through this tile, counting itself; e.g. left = 2, right = 4
                    // gives matchX = 3.
                    int matchX = 1 + (right - left);
                    int matchY = 1 + (bottom - top);

                    // Any run of 4 or more asks refillBoard for one special tile.
                    if (matchX >= BOARD_SIZE / 2 || matchY >= BOARD_SIZE / 2) {
                        jokerPending = true;
                    }

                    // With both lengths below 4, only a length of exactly 3 marks the tile and
                    // pairs do nothing; otherwise a length of 4 or more marks it with state 4.
                    // Example: matchX = 3, matchY = 1 gives state 3 and the three-run sound.
                    if (matchX <= (BOARD_SIZE / 2) - 1 && matchY <= (BOARD_SIZE / 2) - 1) {
                        if (matchX == (BOARD_SIZE / 2) - 1 || matchY == (BOARD_SIZE / 2) - 1) {
                            tiles[y][x].setState((byte) 3);
                            matches = true;
                            threeLiner = true;
                        }
                    } else {
                        tiles[y][x].setState((byte) 4);
                        matches = true;
                        fourLiner = true;
                    }

                    // Credit goes only to marked tiles; a horizontal run of 5 adds one to
                    // lineCounts[kind][2], [1] and [0], so it counts as a run of at least 5, 4 and
                    // 3.
                    if (tiles[y][x].isMatched()) {
                        int score = 1;
                        if (validHor) {
                            for (int i = matchX - 3; i >= 0; i--) {
                                lineCounts[tiles[y][x].kind][i]++;
                            }

                            // spawnEffect shows an effect for a lines goal only when the run is at
                            // least goals[i][3] long.
                            spawnEffect(GOAL_LINES, tiles[y][x].kind, (byte)matchX);
                        }
                        if (validVer) {
                            for (int i = matchY - 3; i >= 0; i--) {
                                lineCounts[tiles[y][x].kind][i]++;
                            }

                            spawnEffect(GOAL_LINES, tiles[y][x].kind, (byte)matchY);
                        }

                        // Each isJoker tile in either run rescales this tile's point with
                        // scaleByKind before it is added.
                        for (int i = 0; i < countHor; i++) {
                            score = horizontalRun[i].scaleByKind(score);
                        }
                        for (int i = 0; i < countVer; i++) {
                            score = verticalRun[i].scaleByKind(score);
                        }

                        typeScores[tiles[y][x].kind] += score;
                        spawnEffect(GOAL_SCORE, tiles[y][x].kind, (byte)0);
                    }
                } else {
                    // An isJoker tile takes each kind 0 to 5 in turn, and its kind is restored
                    // afterwards so the board is unchanged.
                    byte kind = tiles[y][x].kind;
                    // Base points come from the joker's own kind before the loop changes it.
                    int score = tiles[y][x].scaleByKind(1);

                    for (int i = 0; i < NUM_TYPES; i++) {
                        tiles[y][x].kind = (byte)i;

                        int left = y;
                        int right = y;
                        int top = x;
                        int bottom = x;
                        int countHor = 0;
                        int countVer = 0;
                        int countHorNonGems = 0;
                        int countVerNonGems = 0;

                        int down;
                        for (down = y - 1; down >= 0 && tiles[down][x].isCompatible(tiles[y][x]); down--) {
                            left = down;
                            if (tiles[down][x].isJoker()) {
                                horizontalRun[countHor++] = tiles[down][x];
                            } else {
                                countHorNonGems++;
                            }
                        }
                        for (down = y + 1; down <= (BOARD_SIZE - 1) && tiles[down][x].isCompatible(tiles[y][x]); down++) {
                            right = down;
                            if (tiles[down][x].isJoker()) {
                                horizontalRun[countHor++] = tiles[down][x];
                            } else {
                                countHorNonGems++;
                            }
                        }
                        for (down = x - 1; down >= 0 && tiles[y][down].isCompatible(tiles[y][x]); down--) {
                            top = down;
                            if (tiles[y][down].isJoker()) {
                                verticalRun[countVer++] = tiles[y][down];
                            } else {
                                countVerNonGems++;
                            }
                        }
                        for (down = x + 1; down <= (BOARD_SIZE - 1) && tiles[y][down].isCompatible(tiles[y][x]); down++) {
                            bottom = down;
                            if (tiles[y][down].isJoker()) {
                                verticalRun[countVer++] = tiles[y][down];
                            } else {
                                countVerNonGems++;
                            }
                        }

                        int matchX = 1 + (right - left);
                        int matchY = 1 + (bottom - top);

                        // Marks the joker with state 3 or 4 by the same length rules; a later
                        // trial kind can mark it again.
                        if (matchX <= (BOARD_SIZE / 2) - 1 && matchY <= (BOARD_SIZE / 2) - 1) {
                            if (matchX == (BOARD_SIZE / 2) - 1 || matchY == (BOARD_SIZE / 2) - 1) {
                                tiles[y][x].setState((byte) 3);
                                matches = true;
                            }
                        } else {
                            tiles[y][x].setState((byte) 4);
                            matches = true;
                        }

                        // A run adds the scaled points to the trial kind only if it holds at least
                        // one non-joker tile and is 3 or longer, so jokers alone score nothing.
                        if (countHorNonGems != 0 && matchX >= (BOARD_SIZE / 2) - 1) {
                            int s = score;
                            for (int j = 0; j < countHor; j++) {
                                s = horizontalRun[j].scaleByKind(s);
                            }
                            typeScores[tiles[y][x].kind] += s;
                        }

                        if (countVerNonGems != 0 && matchY >= (BOARD_SIZE / 2) - 1) {
                            int s = score;
                            for (int j = 0; j < countVer; j++) {
                                s = verticalRun[j].scaleByKind(s);
                            }
                            typeScores[tiles[y][x].kind] += s;
                        }
                    }

                    tiles[y][x].kind = kind;
                }
            }
        }

        // Sound 2 and top rating for a run of 4 or more, otherwise sound 1 and rating raised to at
        // least 2; ratingTimer restarts the decay. Only marks from non-joker tiles set these
        // flags.
        if (threeLiner || fourLiner) {
            Game.soundPlayer.startPlayback(fourLiner ? 2 : 1, false);
            if (fourLiner) {
                rating = RATING_MAX_RANK;
            } else if (rating < 2) {
                rating = 2;
            }
            ratingTimer = 0;
        }

        // Goals are rechecked on every pass, including passes that found nothing.
        checkGoals();

        return matches;
    }

    /**
     * For each column, drops the tiles not in state 5 to the bottom and reuses the state 5 tiles
     * as new random tiles stacked above the board; then adds a special tile if jokerPending and
     * arranges a move if none exists. New tiles keep state 5 until the last loop, which is how the
     * steps in between find them.
     */
    private void refillBoard() {

        for (int x = 0; x < BOARD_SIZE; x++) {
            int countHor = 0;
            int countVert = 0;
            // Scanning bottom-up keeps the kept tiles in order; e.g. with rows 5 and 6 cleared,
            // rows 7, 4, 3, 2, 1, 0 move to rows 7 to 2 and the two new tiles fill rows 1 and 0.
            for (int y = BOARD_SIZE - 1; y >= 0 ; y--) {
                if (tiles[x][y].state != 5) {
                    horizontalRun[countHor++] = tiles[x][y];
                } else {
                    verticalRun[countVert++] = tiles[x][y];
                }
            }

            int pos = BOARD_SIZE - 1;
            for (int row = 0; row < countHor; row++) {
                tiles[x][pos] = horizontalRun[row];
                horizontalRun[row].setState((byte) 2);
                // Kept tiles fall straight down to their new row; their x does not change.
                horizontalRun[row].setTarget(horizontalRun[row].posX, posY + pos * tileSize);
                pos--;
            }
            // New tiles start one, two and more tile heights above the board, so they fall in from
            // the top in order.
            int newY = posY - tileSize;
            for (int row = 0; row < countVert; row++) {
                verticalRun[row].kind = (byte)Game.randomInt(NUM_TYPES);
                tiles[x][pos] = verticalRun[row];
                verticalRun[row].setPosition(verticalRun[row].posX, newY);
                verticalRun[row].setTarget(verticalRun[row].posX, posY + pos * tileSize);
                pos--;
                newY -= tileSize;
            }

        }

        // a run of four or more turns one of the new tiles into a special one
        if (jokerPending) {
            // Starts at a random column and wraps around until a column holds a new tile, then
            // gives the lowest one in it kind 6 or 7 with even odds.
            int x = Game.randomInt(BOARD_SIZE);
            while (jokerPending) {
                for (int row = BOARD_SIZE - 1; row >= 0; row--) {
                    if (tiles[x][row].state == 5) {
                        tiles[x][row].kind = Game.randomInt(2) == 0 ? (byte) 6 : (byte) 7;
                        jokerPending = false;
                        break;
                    }
                }
                if (++x == BOARD_SIZE) {
                    x = 0;
                }
            }
        }

        boolean availableMove = false;
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                if (hasMatchAt(x, y)) {
                    availableMove = true;
                    break;
                }
            }
            if (availableMove) {
                break;
            }
        }

        // if no move is available, we arrange one among the new tiles at the top
        if (!availableMove) {
            // First looks for three new tiles side by side on the top row, x from 0 to 5 so x + 2
            // stays on the board. At x = 0 the first two copy column 3 (swap columns 2 and 3);
            // otherwise the last two copy column x - 1 (swap x - 1 and x).
            for (int x = 0; x <= 5; x++) {
                if (tiles[x][0].state == 5 &&
                        tiles[x + 1][0].state == 5 &&
                        tiles[x + 2][0].state == 5) {
                    if (x == 0) {
                        byte c = tiles[x + 3][0].kind;
                        tiles[x][0].kind = c;
                        tiles[x + 1][0].kind = c;
                        tiles[x + 2][0].kind = (byte)Game.randomInt(NUM_TYPES);
                    } else {
                        byte c = tiles[x - 1][0].kind;
                        tiles[x][0].kind = (byte)Game.randomInt(NUM_TYPES);
                        tiles[x + 1][0].kind = c;
                        tiles[x + 2][0].kind = c;
                    }
                    availableMove = true;
                    break;
                }
            }

            // Otherwise three new tiles at the top of a column take the kind of row 3 in rows 0
            // and 1, so swapping rows 2 and 3 makes a vertical run; if neither shape exists the
            // board is left as it is.
            if (!availableMove) {
                for (int x = 0; x < BOARD_SIZE; x++) {
                    if (tiles[x][0].state == 5 &&
                            tiles[x][1].state == 5 &&
                            tiles[x][2].state == 5) {
                        byte c = tiles[x][3].kind;
                        tiles[x][0].kind = c;
                        tiles[x][1].kind = c;
                        tiles[x][2].kind = (byte)Game.randomInt(NUM_TYPES);
                        break;
                    }
                }
            }
        }

        // Finally the new tiles get state 2 like the kept ones, so they animate to their targets.
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                if (tiles[x][y].state == 5) {
                    tiles[x][y].setState((byte) 2);
                }
            }
        }
    }

    /**
     * Advances the screen by state: toggles selection, closes the intro text and opens the goal
     * panel, closes the goal panel and starts play, or after game over posts 38 for a won round
     * (after setting Game.selectedItem.status and advancing the level) and 39 otherwise. Other
     * states ignore the key.
     */
    public final void onFireKey() {
        switch (state) {
            case STATE_IDLE:
                state = STATE_SELECTED;
                updateCursor();
                break;

            case STATE_SELECTED:
                state = STATE_IDLE;
                updateCursor();
                break;

            case STATE_INTRO_DIALOG:
                Game.sceneStack.removeWidget(dialog);
                dialog.release();
                dialog = null;

                Game.sceneStack.leftKey = null;
                Game.sceneStack.rightKey = null;

                leftButton.setFrameAndTransform(0, 0);

                Game.miniGameIntroPending = false;
                // State is set before buildHud so positionCounters lays the rows out inside the
                // new panel.
                state = STATE_BUILD_HUD;

                buildHud();
                break;

            case STATE_BUILD_HUD: {
                Game.sceneStack.removeWidget(panel);
                Game.sceneStack.removeWidget(panelBackground);
                Game.sceneStack.removeWidget(collectLabel);
                panel.release();
                panel = null;
                panelBackground.release();
                panelBackground = null;
                collectLabel.release();
                collectLabel = null;

                leftButton.setFrameAndTransform(0, 0);
                Game.sceneStack.removeWidget(leftButton);
                Game.sceneStack.addWidget(rightButton);

                Game.sceneStack.upKey = this;
                Game.sceneStack.downKey = this;
                Game.sceneStack.leftKey = this;
                Game.sceneStack.rightKey = this;
                Game.sceneStack.rightSoftKey = this;

                // State leaves STATE_BUILD_HUD before positionCounters so the rows move to the
                // side bar; this order is needed because panel was just released and set to null.
                state = STATE_IDLE;
                positionCounters();
                moveCursor(0, 0);

                // The clock starts here, so time spent on the panels is not counted.
                paused = false;
                timeLeft = goalTotal * 1000;
                break;
            }

            case STATE_GAME_OVER: {
                Pair message;
                if (goalsMet) {
                    Game.selectedItem.status = 2;
                    Game.advanceLevel();

                    message = new Pair((short) 38);
                } else {
                    message = new Pair((short) 39);
                }
                Game.postMessage(message);
                break;
            }

        }
    }

    public final void onLeftSoftKey() {
        onFireKey();
    }

    /**
     * Toggles the pause menu: showing it routes the fire, left soft, up and down keys to the menu,
     * turns off left and right and sets paused; hiding it hands those keys back to this screen and
     * resumes.
     */
    public final void onRightSoftKey() {
        if (menu.visible) {
            menu.setVisible(false);
            Game.sceneStack.removeWidget(leftButton);

            Game.sceneStack.fireKey = this;
            Game.sceneStack.leftSoftKey = this;
            Game.sceneStack.upKey = this;
            Game.sceneStack.downKey = this;
            Game.sceneStack.leftKey = this;
            Game.sceneStack.rightKey = this;

            paused = false;
        } else {
            Game.sceneStack.reinsertWidget(menu);
            menu.setVisible(true);
            Game.sceneStack.addWidget(leftButton);

            Game.sceneStack.fireKey = menu;
            Game.sceneStack.leftSoftKey = menu;
            Game.sceneStack.upKey = menu;
            Game.sceneStack.downKey = menu;
            Game.sceneStack.leftKey = null;
            Game.sceneStack.rightKey = null;

            paused = true;
        }
    }

    /**
     * In STATE_IDLE a direction key moves the cursor, in STATE_SELECTED it swaps toward that side,
     * and in other states it does nothing; the other three direction handlers follow the same
     * rule.
     */
    public final void onLeftKey() {
        switch (state) {
            case STATE_IDLE:
                moveCursor(-1, 0);
                break;

            case STATE_SELECTED:
                swapWith(-1, 0);
                break;
        }
    }

    public final void onRightKey() {
        switch (state) {
            case STATE_IDLE:
                moveCursor(1, 0);
                break;

            case STATE_SELECTED:
                swapWith(1, 0);
                break;
        }
    }

    public final void onUpKey() {
        switch (state) {
            case STATE_IDLE:
                moveCursor(0, -1);
                break;

            case STATE_SELECTED:
                swapWith(0, -1);
                break;
        }
    }

    public final void onDownKey() {
        switch (state) {
            case STATE_IDLE:
                moveCursor(0, 1);
                break;

            case STATE_SELECTED:
                swapWith(0, 1);
                break;
        }
    }

    /**
     * Counts goals whose progress has reached the target, using typeScores for a score goal and
     * lineCounts at goals[i][3] - 3 for a lines goal. Example: a lines goal {1, 2, kind, 4} is met
     * once lineCounts[kind][1] reaches 2.
     */
    private void checkGoals() {
        int fulfilledGoals = 0;
        for (int i = 0; i < goals.length; i++) {
            if ((goals[i][0] == GOAL_SCORE &&
                    typeScores[goals[i][2]] >= goals[i][1]) ||
                (goals[i][0] == GOAL_LINES &&
                    lineCounts[goals[i][2]][goals[i][3] - 3] >= goals[i][1])) {
                fulfilledGoals++;
            }

        }

        if (fulfilledGoals == goals.length) {
            goalsMet = true;
        }

        updateCounters();
    }

    /**
     * Starts an explosion over each goal frame whose type and orb kind match, unless one is
     * already running in that slot; for lines goals the run length in counter must also reach
     * goals[i][3]. update advances and removes it.
     */
    private void spawnEffect(byte list, byte kind, byte counter) {
        for (int i = 0; i < goals.length; i++) {
            if (list == goals[i][0]) {
                if (kind == goals[i][2]) {
                    if (effects[i] == null) {
                        if (list != GOAL_LINES || counter >= goals[i][3]) {
                            effects[i] = new ImageNode(Game.getSprite(Game.explosionImageId));
                            effects[i].setPosition(goalFrames[i].posX + goalFrames[i].width / 2 - effects[i].width / 2, goalFrames[i].posY + goalFrames[i].height / 2 - effects[i].height / 2);
                            Game.sceneStack.addWidget(effects[i]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows what is left for each goal as two digits, clamped at zero, hiding the tens digit when
     * it is zero; e.g. a target of 15 with 7 gathered shows just 8. Lines goals also show their
     * run length in slot 3.
     */
    private void updateCounters() {
        for (int i = 0; i < goals.length; i++) {
            int value;
            if (goals[i][0] == GOAL_SCORE) {
                value = goals[i][1] - typeScores[goals[i][2]];
                if (value < 0) {
                    value = 0;
                }
                int d0 = value / 10;
                int d1 = value % 10;

                if (d0 != 0) {
                    goalCounters[i][0].setVisible(true);
                    goalCounters[i][0].setFrameIndex(d0);
                } else {
                    goalCounters[i][0].setVisible(false);
                }

                goalCounters[i][1].setVisible(true);
                goalCounters[i][1].setFrameIndex(d1);

                goalCounters[i][3].setVisible(false);
            } else if (goals[i][0] == GOAL_LINES) {
                value = goals[i][1] - lineCounts[goals[i][2]][goals[i][3] - 3];
                if (value < 0) {
                    value = 0;
                }
                int d0 = value / 10;
                int d1 = value % 10;

                if (d0 != 0) {
                    goalCounters[i][0].setVisible(true);
                    goalCounters[i][0].setFrameIndex(d0);
                } else {
                    goalCounters[i][0].setVisible(false);
                }

                goalCounters[i][1].setVisible(true);
                goalCounters[i][1].setFrameIndex(d1);

                goalCounters[i][3].setVisible(true);
                goalCounters[i][3].setFrameIndex(goals[i][3]);
            } else {
                continue;
            }
            goalFrames[i].setFrameIndex(goals[i][2]);
        }
    }

    /**
     * Handles the confirmation for the two menu items: keys 22 and 39 hide the menu and show a
     * dialog with both soft keys armed, 44 closes it and returns to the menu, and 55 spends one of
     * Game.attemptsLeft, if any, with message 54 before reposting the menu item's message.
     */
    public final void handleCommand(Pair msg) {
        switch(msg.key) {
            case 22:
            case 39:
                menu.setVisible(false);
                dialog = new PagedList(LocalizedStrings.getString(44), Graphics.HCENTER, -1);
                Game.sceneStack.addWidget(dialog);
                Game.sceneStack.leftKey = dialog;
                Game.sceneStack.rightKey = dialog;

                // The original message is packed into a Pair with key 55 so case 55 can repost it
                // from msg.value.
                leftButton.command = new Pair((short) 43, new Object[] { this, new Pair((short) 55, msg) });
                Game.sceneStack.leftSoftKey = leftButton;

                rightButton.command = new Pair((short) 43, new Object[] { this, new Pair((short) 44) });
                Game.sceneStack.rightSoftKey = rightButton;
                // Fire, up and down are turned off so only the soft keys and the dialog's left and
                // right handle input.
                Game.sceneStack.fireKey = null;
                Game.sceneStack.upKey = null;
                Game.sceneStack.downKey = null;
                return;
            case 44:
                Game.sceneStack.removeWidget(dialog);
                dialog.release();
                dialog = null;

                menu.setVisible(true);
                leftButton.command = null;
                rightButton.command = null;
                Game.sceneStack.fireKey = menu;
                Game.sceneStack.leftSoftKey = menu;
                Game.sceneStack.upKey = menu;
                Game.sceneStack.downKey = menu;
                Game.sceneStack.leftKey = null;
                Game.sceneStack.rightKey = null;
                // The right soft key comes back to this screen so it can close the menu again.
                Game.sceneStack.rightSoftKey = this;
                break;

            case 55:
                leftButton.command = null;
                if (Game.attemptsLeft > 0) {
                    Game.attemptsLeft--;
                    Game.postMessage(new Pair((short) 54));
                }

                Game.postMessage((Pair)msg.value);
                return;

        }
    }

    /**
     * On each unpaused call, moves the rating icon and decays rating, animates the end effects
     * after game over, and otherwise advances goal effects, counts the clock down, ends the round
     * when time is up or goals are met, and steps the state machine.
     */
    public final void update() {
        if (paused) {
            return;
        }

        // The icon moves one frame per update toward rating but steps up only while below frame
        // RATING_MAX_RANK - 1 = 2.
        if (ratingIcon.frameIndex < rating && ratingIcon.frameIndex < RATING_MAX_RANK - 1) {
            ratingIcon.setFrameIndex(ratingIcon.frameIndex + 1);
        } else if (ratingIcon.frameIndex > rating && ratingIcon.frameIndex > 0) {
            ratingIcon.setFrameIndex(ratingIcon.frameIndex - 1);
        }

        if (rating > 0) {
            ratingTimer++;
            if (ratingTimer == RATING_TICK) {
                rating--;
                ratingTimer = 0;
            }
        }

        // After a won round only the effects around the end dialog animate: each plays to its last
        // frame, then restarts at a random frame and transform at a random spot on one of the
        // dialog's four edges.
        if (gameOver) {
            if (goalsMet) {
                for (int i = 0; i < effects.length; i++) {
                    if (effects[i] != null) {
                        if (effects[i].hasNextFrame() && effects[i].visible) {
                            effects[i].setFrameAndTransform(effects[i].frameIndex + 1, Game.randomInt(8));
                        } else {
                            effects[i].setFrameAndTransform(Game.randomInt(effects[i].getFrameCount()), Game.randomInt(8));

                            int px;
                            int py;
                            switch (Game.randomInt(4)) {
                                case 0:
                                    px = dialog.posX - effects[i].width;
                                    py = dialog.posY + Game.randomInt(dialog.height) - effects[i].height / 2;
                                    break;
                                case 1:
                                    px = dialog.posX + Game.randomInt(dialog.width) - effects[i].width / 2;
                                    py = dialog.posY - effects[i].height;
                                    break;
                                case 2:
                                    px = dialog.posX + dialog.width;
                                    py = dialog.posY + Game.randomInt(dialog.height) - effects[i].height / 2;
                                    break;
                                default:
                                    px = dialog.posX + Game.randomInt(dialog.width) - effects[i].width / 2;
                                    py = dialog.posY + dialog.height;
                                    break;
                            }
                            effects[i].setPosition(px, py);
                            if (!effects[i].visible) {
                                effects[i].setVisible(true);
                            }
                        }
                    }
                }
            }
            return;
        }

        // During play each goal effect shows frames up to 7, one per update, and is then removed,
        // which frees its slot for spawnEffect.
        for (int i = 0; i < goals.length; i++) {
            if (effects[i] != null) {
                if (effects[i].frameIndex < 7) {
                    effects[i].setFrameIndex(effects[i].frameIndex + 1);
                } else {
                    Game.sceneStack.removeWidget(effects[i]);
                    effects[i].release();
                    effects[i] = null;
                }
            }
        }

        // Example: a 90 second budget gives timeLeft 90000, and after 20 updates 89000, which
        // shows as 89.
        timeLeft -= CLOCK_INTERVAL;

        if (timeLeft < 0) {
            timeLeft = 0;
        }

        timerDisplay.setValue(timeLeft / 1000);

        // The round ends only once Creature.matchedCount is zero, so a cascade's matched tiles
        // finish before the end dialog; a won round then gets five hidden explosions placed over
        // the dialog.
        if ((timeLeft == 0 || goalsMet) && Creature.matchedCount == 0) {
            gameOver = true;
            String message = LocalizedStrings.getString(goalsMet ? 47 : 46);
            dialog = new PagedList(message, Graphics.HCENTER, -1);
            Game.sceneStack.addWidget(dialog);
            Game.sceneStack.removeWidget(rightButton);
            Game.sceneStack.addWidget(leftButton);

            Game.sceneStack.leftSoftKey = this;
            Game.sceneStack.rightSoftKey = null;

            for (int i = 0; i < effects.length; i++) {
                if (effects[i] != null) {
                    Game.sceneStack.removeWidget(effects[i]);
                    effects[i].release();
                    effects[i] = null;
                }
            }

            if (goalsMet) {
                effects = new ImageNode[5];
                for (int i = 0; i < effects.length; i++) {
                    effects[i] = new ImageNode(Game.getSprite(Game.explosionImageId));
                    effects[i].setPosition(dialog.posX + Game.randomInt(dialog.width) - effects[i].width / 2, dialog.posY + Game.randomInt(dialog.height) - effects[i].height / 2);
                    effects[i].setFrameAndTransform(Game.randomInt(effects[i].getFrameCount()), Game.randomInt(8));
                    effects[i].setVisible(false);
                    Game.sceneStack.addWidget(effects[i]);
                }
            }

            // rating jumps to 3 or 0 so the icon walks toward it while the end dialog is up.
            rating = (byte)(goalsMet ? RATING_MAX_RANK : 0);
            state = STATE_GAME_OVER;
        } else {
            switch (state) {
                case STATE_IDLE:
                    pulseIndex++;
                    if (pulseIndex == pulseColors.length) {
                        pulseIndex = 0;
                    }
                    selector.setBorderColor(pulseColors[pulseIndex]);
                    return;

                case STATE_SELECTED:
                    arrowFrame++;
                    if (arrowFrame == 3) {
                        arrowFrame = 0;
                    }
                    arrowLeft.setFrameIndex(arrowFrame);
                    arrowRight.setFrameIndex(arrowFrame);
                    arrowUp.setFrameIndex(arrowFrame);
                    arrowDown.setFrameIndex(arrowFrame);
                    return;

                // Waits for the player's swap to stop moving; a swap with no run is swapped back
                // and costs one rating point.
                case STATE_SWAP_REVERT:
                    if (Creature.movingCount == 0) {
                        if (resolveMatches()) {
                            state = STATE_MATCH;
                        } else {
                            swapTiles();
                            if (rating > 0) {
                                rating--;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                    break;

                // The swap-back has stopped, so the cursor tile is marked again and play returns
                // to idle.
                case STATE_SWAP_RESOLVE:
                    if (Creature.movingCount == 0) {
                        state = STATE_IDLE;
                        tiles[cursorX][cursorY].setState((byte) 1);
                    } else {
                        return;
                    }
                    break;

                // Waits until no marked tile is left, then refills.
                case STATE_MATCH:
                    if (Creature.matchedCount == 0) {
                        refillBoard();
                        state = STATE_FILL;
                    } else {
                        return;
                    }
                    break;

                // Refilled tiles have landed: new runs start another pass, otherwise play returns
                // to idle, so cascades repeat through MATCH and FILL.
                case STATE_FILL:
                    if (Creature.movingCount == 0) {
                        if (resolveMatches()) {
                            state = STATE_MATCH;
                        } else {
                            state = STATE_IDLE;
                            tiles[cursorX][cursorY].setState((byte) 1);
                        }
                    } else {
                        return;
                    }
                    break;

                default:
                    return;
            }

            // Reached after each state change above, so the selector and arrows follow the new
            // state.
            updateCursor();
        }
    }

    /**
     * Maps a press to a board cell. In STATE_IDLE it selects that cell; in STATE_SELECTED a press
     * on the same cell deselects and a press in the same row or column swaps one step toward it,
     * whatever the distance. Presses off the board or diagonal to the cursor do nothing, and the
     * result is true whenever not paused.
     */
    public final boolean handlePointer(int x, int y) {
        if (paused) {
            return false;
        }
        int col = (x - posX) / tileSize;
        int row = (y - posY) / tileSize;
        if (col >= 0 && col <= BOARD_SIZE - 1 && row >= 0 && row <= BOARD_SIZE - 1) {
            switch (state) {
                case MatchThreeScreen.STATE_IDLE:
                    // Clears state 1 on the old cursor tile before the cursor jumps; onFireKey
                    // then turns the idle state into STATE_SELECTED.
                    tiles[cursorX][cursorY].setState((byte) 0);
                    cursorX = (byte)col;
                    cursorY = (byte)row;
                    tiles[cursorX][cursorY].setState((byte) 1);
                    onFireKey();
                    break;

                case MatchThreeScreen.STATE_SELECTED:
                    if (col == cursorX && row == cursorY) {
                        onFireKey();
                    } else if (col > cursorX && row == cursorY) {
                        onRightKey();
                    } else if (col < cursorX && row == cursorY) {
                        onLeftKey();
                    } else if (col == cursorX && row < cursorY) {
                        onUpKey();
                    } else if (col == cursorX && row > cursorY) {
                        onDownKey();
                    }
                    break;
            }

        }
        return true;
    }

    /**
     * Lays out for Game.orientation: 0 puts the side bar across the top with the timer beside the
     * icons and pushes the board below it, any other value puts the bar down the left with a
     * vertical timer and pushes the board right of it. The board background, border, tiles, panel,
     * counters, menu and soft keys then follow.
     */
    public final void layoutContent() {
        background.setWidth(Game.screenWidth);
        background.setHeight(Game.screenHeight);

        // The board position from before centring is kept so every tile can be moved by the total
        // shift below.
        int px = posX;
        int py = posY;

        if (Game.orientation == 0) {
            centerOnScreen();

            sideBar.setPosition(0, 0);
            sideBar.setTransform(Sprite.TRANS_NONE, true);
            sideBar.setWidth(Game.screenWidth);
            // Tall enough for the hourglass icon, one row of goal frames and 3 pixels.
            sideBar.setHeight(goalIcon.height + goalFrames[0].height + 3);

            ratingIcon.setPosition(2, (int)(sideBar.height / 2 - ratingIcon.height / 2));

            goalIcon.setPosition(ratingIcon.posX + ratingIcon.width + 2, sideBar.posY + 1);

            timerDisplay.setOrientation((byte) 0);
            timerDisplay.setPosition(goalIcon.posX + goalIcon.width + 2, (int)(goalIcon.getCenterY() - timerDisplay.height / 2));
            timerDisplay.setWidth(sideBar.width - goalIcon.width - ratingIcon.width - 8);

            // The board top stays below the bar, a gap and the border; a board already lower stays
            // where it is.
            int y = sideBar.posY + sideBar.height + 2 + boardBorder.getBorderWidth();
            if (posY < y) {
                posY = y;
            }
        } else {
            centerOnScreen();

            sideBar.setPosition(0, 0);
            sideBar.setTransform(Sprite.TRANS_ROT90, true);
            int mw = goalCounters[0][0].width * 7 - goalCounters[0][0].width / 2;
            // As wide as one goal row of 6.5 counter widths plus BAR_WIDTH_EXTRA; e.g. counters 8
            // wide give 52 + 2 = 54.
            sideBar.setWidth(mw + BAR_WIDTH_EXTRA);
            sideBar.setHeight(Game.screenHeight);

            ratingIcon.setPosition((int)(sideBar.width / 2 - ratingIcon.width / 2), 2);

            // The hourglass sits below the rating icon and one three-counter-high row per goal.
            goalIcon.setPosition(sideBar.getCenterX() - goalIcon.width / 2, ratingIcon.posY + ratingIcon.height + 2 + goalCounters[0][0].height * 3 * goals.length + 1);

            timerDisplay.setOrientation((byte) 1);
            timerDisplay.setPosition(goalIcon.getCenterX() - timerDisplay.width / 2, goalIcon.posY + goalIcon.height + 1);
            // The timer runs down to 4 pixels above the soft key row.
            timerDisplay.setHeight(sideBar.height - timerDisplay.posY - 4 - leftButton.height);

            int x = sideBar.posX + sideBar.width + 2 + boardBorder.getBorderWidth();
            if (posX < x) {
                posX = x;
            }
        }

        boardBackground.setWidth(width);
        boardBackground.setHeight(height);
        boardBackground.setPosition(posX, posY);

        boardBorder.setWidth(width);
        boardBorder.setHeight(height);
        boardBorder.setPosition(posX, posY);

        // Example: a board moved from (0, 0) to (60, 20) moves every tile by (60, 20).
        int dx = posX - px;
        int dy = posY - py;
        for (int x = 0; x < BOARD_SIZE; x++) {
            for (int y = 0; y < BOARD_SIZE; y++) {
                tiles[x][y].moveBy(dx, dy);
            }
        }

        // The goal panel exists only between buildHud and its dismissal in onFireKey.
        if (panel != null) {
            panel.centerOnScreen();
            panelBackground.setPosition((int)panel.posX, (int)panel.posY);
            collectLabel.setPosition(panel.getCenterX() - collectLabel.width / 2, panel.posY);
        }

        positionCounters();

        menu.setPosition(menu.frame.getBorderWidth() * 2, menu.prevArrow.height * 2);
        menu.setWidth(Game.screenWidth - menu.frame.getBorderWidth() * 4);
        menu.setHeight(Game.screenHeight - menu.prevArrow.height * 4);
        menu.fitHeight();

        updateCursor();

        leftButton.setPosition(0, Game.screenHeight - leftButton.height);
        rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);
    }

    /**
     * Places each goal's two digits, the frame-10 node, the run-length digit and the orb frame in
     * one of three layouts: rows inside the goal panel in STATE_BUILD_HUD, one row across the top
     * bar when Game.orientation is 0, or rows under the rating icon in the left bar otherwise.
     * Within a goal the counters sit at 0, 1, 2.5 and 4.5 counter widths, and the orb frame is
     * centred on the last one.
     */
    private void positionCounters() {
        if (state == STATE_BUILD_HUD) {

            int cellHeight = goalCounters[0][0].height * 3;
            int goalWidth = goalCounters[0][0].width * 7 - goalCounters[0][0].width / 2;
            int x = panel.getCenterX() - goalWidth / 2;
            int y = 0;
            int py = collectLabel.posY + collectLabel.height + goalCounters[0][0].height;

            for (int i = 0; i < goals.length; i++) {
                int px = x;
                goalCounters[i][0].setPosition(px, py);
                px += goalCounters[i][0].width;
                goalCounters[i][1].setPosition(px, py);
                px += goalCounters[i][0].width + goalCounters[i][0].width / 2;
                goalCounters[i][2].setPosition(px, py);
                goalCounters[i][2].setFrameIndex(10);
                px += goalCounters[i][0].width + goalCounters[i][0].width;
                goalCounters[i][3].setPosition(px, py);
                goalFrames[i].setPosition((int)(goalCounters[i][3].posX + goalCounters[i][3].width / 2 - goalFrames[i].width / 2), (int)(goalCounters[i][3].posY + goalCounters[i][3].height / 2 - goalFrames[i].height / 2));
                py += cellHeight;
            }
        } else if (Game.orientation == 0) {
            // Spacing here counts in counter widths; e.g. with width 8 and three goals each goal
            // takes 44 pixels and the gaps 8, so the row is 44 * 3 + 16 + 4 = 152 wide, centred in
            // the bar right of the hourglass.
            int cellHeight = goalCounters[0][0].width;
            int cellWidth = cellHeight * 5 + cellHeight / 2;
            int totalWidth = cellWidth * goals.length + cellHeight * (goals.length - 1) + cellHeight / 2;

            int x = goalIcon.posX + (sideBar.posX + sideBar.width - goalIcon.posX) / 2 - totalWidth / 2;
            // Centres the digits within the goal frame height below the hourglass.
            int y = goalIcon.posY + goalIcon.height + (goalFrames[0].height - goalCounters[0][0].height) / 2;

            for (int i = 0; i < goals.length; i++) {
                int px = x;
                goalCounters[i][0].setPosition(px, y);
                px += cellHeight;
                goalCounters[i][1].setPosition(px, y);
                px += cellHeight + cellHeight / 2;
                goalCounters[i][2].setPosition(px, y);
                goalCounters[i][2].setFrameIndex(10);
                px += cellHeight + cellHeight;
                goalCounters[i][3].setPosition(px, y);
                goalFrames[i].setPosition((int)(goalCounters[i][3].posX + goalCounters[i][3].width / 2 - goalFrames[i].width / 2), (int)(goalCounters[i][3].posY + goalCounters[i][3].height / 2 - goalFrames[i].height / 2));
                // The next goal starts two counter widths after this one's last digit, 6.5 widths
                // on.
                x = px + cellHeight + cellHeight;
            }
        } else {

            int goalWidth = goalCounters[0][0].width * 7 - goalCounters[0][0].width / 2;
            int cellHeight = goalCounters[0][0].height * 3;

            int x = sideBar.getCenterX() - goalWidth / 2;
            int y = 0;
            int py = ratingIcon.posY + ratingIcon.height + goalCounters[0][0].height;

            for (int i = 0; i < goals.length; i++) {
                int px = x;
                goalCounters[i][0].setPosition(px, py);
                px += goalCounters[i][0].width;
                goalCounters[i][1].setPosition(px, py);
                px += goalCounters[i][0].width + goalCounters[i][0].width / 2;
                goalCounters[i][2].setPosition(px, py);
                goalCounters[i][2].setFrameIndex(10);
                px += goalCounters[i][0].width + goalCounters[i][0].width;
                goalCounters[i][3].setPosition(px, py);
                goalFrames[i].setPosition((int)(goalCounters[i][3].posX + goalCounters[i][3].width / 2 - goalFrames[i].width / 2), (int)(goalCounters[i][3].posY + goalCounters[i][3].height / 2 - goalFrames[i].height / 2));
                py += cellHeight;
            }
        }
    }

    public final void release() {
        super.release();
    }

}
