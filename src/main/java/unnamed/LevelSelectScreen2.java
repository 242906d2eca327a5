/*
 * Shows the items of the selected department in Game.shopItems one at a time, full screen, with
 * left and right keys cycling through them and wrapping at both ends. Each item carries a badge
 * chosen by its status: 0 adds the padlock, 1 adds the left soft key button, and 2 adds the sold
 * sign. When the department's intro is pending, enter shows a PagedList first. onFireKey then
 * removes it, builds the browsing widgets and clears the pending flag. The constructor builds the
 * child nodes and picks the starting item, enter registers them on Game.sceneStack and routes keys
 * to this node, and layoutContent positions everything around this node's bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen2
        extends SceneNode {
    public Banner backdrop;
    public ImageNode itemImage;
    public ImageNode padlock;
    public ImageNode soldSign;
    public ImageNode titleBanner;
    public TextLabel hintText;
    public SpriteItem leftButton;
    public SpriteItem rightButton;
    public SpriteItem prevButton;
    public SpriteItem nextButton;
    public PagedList intro;
    public TextLabel itemName;
    public int selectedIndex;
    public FrameData shopItem;
    public DPad frame;

    public LevelSelectScreen2() {
        this.posX = 0;
        this.posY = 0;
        this.width = Game.screenWidth;
        this.height = Game.screenHeight;
        // intro is created only when the flag is set. It stays null otherwise, and only the
        // pending branch of onFireKey touches it.
        boolean introPending = Game.departmentIntroPending[Game.selectedDepartment];
        if (introPending) {
            this.intro = new PagedList(LocalizedStrings.getString(27 + Game.selectedDepartment), Graphics.HCENTER, 31 + Game.selectedDepartment);
        }

        this.itemName = new TextLabel("");
        this.itemName.createBackground();
        this.backdrop = new Banner();
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 1);


        this.prevButton = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0);
        // The next button reuses frame 0 of the same image, mirrored with TRANS_MIRROR.
        this.nextButton = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0, Sprite.TRANS_MIRROR);
        this.prevButton.setState((byte) 1);
        this.nextButton.setState((byte) 2);
        this.padlock = new ImageNode(Game.getSprite(Game.padlockImageId));
        this.soldSign = new ImageNode(Game.getSprite(Game.soldImageId));
        this.frame = new DPad();
        this.titleBanner = new ImageNode(Game.getSprite(Game.shopHeaderImageId));
        this.hintText = new TextLabel(LocalizedStrings.getString(26));
        this.leftButton.primaryCommand = new Pair((short) 7);
        this.rightButton.primaryCommand = new Pair((short) 8);
        this.prevButton.primaryCommand = new Pair((short) 5);
        this.nextButton.primaryCommand = new Pair((short) 6);
        this.prevButton.secondaryCommand = new Pair((short) 12);
        this.nextButton.secondaryCommand = new Pair((short) 13);
        // Starts on the first item with status 1. If there is none, it starts on the last item
        // with status 2, and otherwise on index 0. Statuses [2,0,2,1] give 3, and [2,0,2,0] give
        // 2.
        for (int i = 0; i < Game.shopItems[Game.selectedDepartment].length; ++i) {
            if (Game.shopItems[Game.selectedDepartment][i].status == 2) {
                this.selectedIndex = i;
            }
            if (Game.shopItems[Game.selectedDepartment][i].status != 1) continue;
            this.selectedIndex = i;
            break;
        }
        this.shopItem = Game.shopItems[Game.selectedDepartment][this.selectedIndex];
    }

    public final void enter() {
        Game.sceneStack.insertWidgetBelow(this, this.backdrop);
        Game.sceneStack.addWidget(this.titleBanner);
        Game.sceneStack.addWidget(this.hintText);
        // While the intro shows, the left and right keys go to the intro, and only the left soft
        // key button is added. The browsing widgets are added by onFireKey instead.
        if (Game.departmentIntroPending[Game.selectedDepartment]) {
            Game.sceneStack.addWidget(this.intro);
            Game.sceneStack.leftKey = this.intro;
            Game.sceneStack.rightKey = this.intro;
            Game.sceneStack.addWidget(this.leftButton);
        } else {
            Game.sceneStack.insertWidgetBelow(this, this.frame);
            Game.sceneStack.addWidget(this.rightButton);
            Game.sceneStack.addWidget(this.prevButton);
            Game.sceneStack.addWidget(this.nextButton);
            Game.sceneStack.addWidget(this.itemName);
            Game.sceneStack.leftKey = this;
            Game.sceneStack.rightKey = this;
            Game.sceneStack.upKey = this;
            Game.sceneStack.downKey = this;
            Game.sceneStack.rightSoftKey = this;
            showItem(this.selectedIndex);
        }
        Game.sceneStack.fireKey = this;
        Game.sceneStack.leftSoftKey = this;
    }

    private void showItem(int index) {
        // Reads the item at the old selectedIndex so that its image id is the one released. This
        // must come before shopItem is reassigned below and before selectedIndex is updated at the
        // end.
        this.shopItem = Game.shopItems[Game.selectedDepartment][this.selectedIndex];
        if (this.itemImage != null) {
            Game.sceneStack.removeWidget(this.itemImage);
            Game.invalidateImage(this.shopItem.shopImageId);
        }
        // The badges and the left button are removed on every change, so only the one that matches
        // the new item's status is added back.
        Game.sceneStack.removeWidget(this.padlock);
        Game.sceneStack.removeWidget(this.soldSign);
        Game.sceneStack.removeWidget(this.leftButton);
        this.shopItem = Game.shopItems[Game.selectedDepartment][index];
        this.itemImage = new ImageNode(Game.getImage(this.shopItem.shopImageId));
        this.itemImage.parent = this;
        // Items with layer 2 are centered vertically in this node; any other layer sits on the
        // bottom edge. With a node width of 200 and an image width of 80, x is posX+60 either way.
        if (this.shopItem.layer == 2) {
            this.itemImage.setPosition(this.posX + this.width / 2 - this.itemImage.width / 2, this.posY + this.height / 2 - this.itemImage.height / 2);
        } else {
            this.itemImage.setPosition(this.posX + this.width / 2 - this.itemImage.width / 2, this.posY + this.height - this.itemImage.height);
        }
        Game.sceneStack.addWidget(this.itemImage);
        // Titles are re-inserted after the new image is added, which places them later in the
        // stack than the image.
        Game.sceneStack.reinsertWidget(this.titleBanner);
        Game.sceneStack.reinsertWidget(this.hintText);
        // The name wraps to the space left between the two soft key buttons, then sits centered 2
        // pixels above the screen bottom.
        this.itemName.wrapText(LocalizedStrings.getString(this.shopItem.nameId), Game.screenWidth - this.leftButton.width - this.rightButton.width);
        this.itemName.setPosition(Game.centerX - this.itemName.width / 2, Game.screenHeight - this.itemName.height - 2);
        if (this.shopItem.status == 0) {
            Game.sceneStack.addWidget(this.padlock);
        } else if (this.shopItem.status == 1) {
            Game.sceneStack.addWidget(this.leftButton);
            // Only status 1 items get a primary command on their image.
            this.itemImage.primaryCommand = new Pair((short) 2);
        } else if (this.shopItem.status == 2) {
            Game.sceneStack.addWidget(this.soldSign);
        }
        // Updated last, because the start of this method relies on the previous index.
        this.selectedIndex = index;
    }

    public final void update() {
    }

    public final void onFireKey() {
        // Dismissing the intro repeats the non-intro branch of enter and resets the left button to
        // frame 0. The pending flag is cleared last, so later fire presses fall through to the
        // status check.
        if (Game.departmentIntroPending[Game.selectedDepartment]) {
            Game.sceneStack.removeWidget(this.intro);
            this.intro.release();
            this.intro = null;
            Game.sceneStack.insertWidgetBelow(this, this.frame);
            Game.sceneStack.addWidget(this.rightButton);
            Game.sceneStack.addWidget(this.prevButton);
            Game.sceneStack.addWidget(this.nextButton);
            Game.sceneStack.addWidget(this.itemName);
            this.leftButton.setFrameAndTransform(0, 0);
            showItem(this.selectedIndex);
            Game.sceneStack.upKey = this;
            Game.sceneStack.downKey = this;
            Game.sceneStack.leftKey = this;
            Game.sceneStack.rightKey = this;
            Game.sceneStack.rightSoftKey = this;
            Game.departmentIntroPending[Game.selectedDepartment] = false;
        } else if (this.shopItem.status == 1) {
            // Game.selectedItem is set before message 41 is posted, so it already holds the
            // current item when the message is sent.
            Game.selectedItem = this.shopItem;
            Game.postMessage(new Pair((short) 41));
        }
    }

    public final void onLeftSoftKey() {
        this.onFireKey();
    }

    public final void onRightSoftKey() {
        Game.postMessage(new Pair((short) 39));
    }

    public final void onLeftKey() {
        int n;
        // Wraps below 0 to the last item: with 5 items, index 0 goes to 4.
        if ((n = this.selectedIndex - 1) < 0) {
            n = Game.shopItems[Game.selectedDepartment].length - 1;
        }
        this.showItem(n);
    }

    public final void onRightKey() {
        int n;
        // Wraps past the last item to 0: with 5 items, index 4 goes to 0.
        if ((n = this.selectedIndex + 1) > Game.shopItems[Game.selectedDepartment].length - 1) {
            n = 0;
        }
        this.showItem(n);
    }

    public final void layoutContent() {
        this.backdrop.setWidth(Game.screenWidth);
        this.backdrop.setHeight(Game.screenHeight);
        // Both size values are derived from the button width. With a 240x320 screen and a button
        // width of 20, the node becomes 240-40-10 = 190 wide and 320-80 = 240 high.
        this.setWidth(Game.screenWidth - this.prevButton.width * 2 - this.prevButton.width / 2);
        this.setHeight(Game.screenHeight - this.prevButton.width * 4);
        this.centerOnScreen();
        // The scroll buttons sit just outside the left and right edges, vertically centered. Each
        // one is nudged 3 pixels inward if it would end closer than 3 pixels to the screen edge.
        this.prevButton.setPosition(this.posX - this.prevButton.width, this.posY + this.height / 2 - this.prevButton.height / 2);
        this.nextButton.setPosition(this.posX + this.width, this.prevButton.posY);
        if (this.prevButton.posX - 3 < 0) {
            this.prevButton.moveBy(3, 0);
        }
        if (this.nextButton.posX + this.nextButton.width + 3 > Game.screenWidth) {
            this.nextButton.moveBy(-3, 0);
        }
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
        this.frame.setWidth(this.width);
        this.frame.setHeight(this.height);
        this.frame.setPosition(this.posX, this.posY);
        this.padlock.alignTo(this);
        this.soldSign.alignTo(this);
        // itemImage stays null until showItem runs, which happens later while the intro is still
        // pending.
        if (this.shopItem != null && this.itemImage != null) {
            if (this.shopItem.layer == 2) {
                this.itemImage.setPosition(this.posX + this.width / 2 - this.itemImage.width / 2, this.posY + this.height / 2 - this.itemImage.height / 2);
            } else {
                this.itemImage.setPosition(this.posX + this.width / 2 - this.itemImage.width / 2, this.posY + this.height - this.itemImage.height);
            }
        }
        this.itemName.setWidth(Game.screenWidth - this.leftButton.width - this.rightButton.width);
        this.itemName.setPosition(Game.centerX - this.itemName.width / 2, Game.screenHeight - this.itemName.height - 2);
        // The title banner is centered horizontally and vertically on the middle of the frame's
        // top border.
        this.titleBanner.setPosition(Game.centerX - this.titleBanner.width / 2, this.frame.posY - this.frame.getBorderWidth() / 2 - this.titleBanner.height / 2);
        this.hintText.alignTo(this.titleBanner);
    }

    public final void release() {
        super.release();
    }
}
