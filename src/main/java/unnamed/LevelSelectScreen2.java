package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen2
        extends SceneNode {
    public Banner backdrop;
    public ImageNode levelMarker;
    public ImageNode leftButton;
    public ImageNode rightButton;
    public ImageNode titleBanner;
    public TextLabel hintText;
    public SpriteItem bottomLeftIcon;
    public SpriteItem bottomRightIcon;
    public SpriteItem prevButton;
    public SpriteItem nextButton;
    public PagedList overlay;
    public TextLabel statusText;
    public int selectedIndex;
    public FrameData shopItem;
    public DPad infoPanel;

    public LevelSelectScreen2() {
        this.posX = 0;
        this.posY = 0;
        this.width = MainCanvas.screenWidth;
        this.height = MainCanvas.screenHeight;
        boolean unlocked = MainCanvas.categoryUnlocked[MainCanvas.spareByte];
        if (unlocked) {
            this.overlay = new PagedList(LocalizedStrings.getString(27 + MainCanvas.spareByte), 1, 31 + MainCanvas.spareByte);
        }

        this.statusText = new TextLabel("");
        this.statusText.createIndicator();
        this.backdrop = new Banner();
        Sprite sprite = MainCanvas.getSprite(MainCanvas.arrowImageId);
        if (MainCanvas.categoryUnlocked[MainCanvas.spareByte]) {
        }
        this.bottomLeftIcon = new SpriteItem(sprite, 0);
        this.bottomRightIcon = new SpriteItem(MainCanvas.getSprite(MainCanvas.arrowImageId), 1);


        this.prevButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.scrollButtonsImageId), 0);
        this.nextButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.scrollButtonsImageId), 0, 2);
        this.prevButton.setState((byte) 1);
        this.nextButton.setState((byte) 2);
        this.leftButton = new ImageNode(MainCanvas.getSprite(MainCanvas.padlockImageId));
        this.rightButton = new ImageNode(MainCanvas.getSprite(MainCanvas.soldImageId));
        this.infoPanel = new DPad();
        this.titleBanner = new ImageNode(MainCanvas.getSprite(MainCanvas.shopHeaderImageId));
        this.hintText = new TextLabel(LocalizedStrings.getString(26));
        this.bottomLeftIcon.primaryCommand = new Pair((short) 7);
        this.bottomRightIcon.primaryCommand = new Pair((short) 8);
        this.prevButton.primaryCommand = new Pair((short) 5);
        this.nextButton.primaryCommand = new Pair((short) 6);
        this.prevButton.secondaryCommand = new Pair((short) 12);
        this.nextButton.secondaryCommand = new Pair((short) 13);
        for (int i = 0; i < MainCanvas.shopItems[MainCanvas.spareByte].length; ++i) {
            if (MainCanvas.shopItems[MainCanvas.spareByte][i].flags == 2) {
                this.selectedIndex = i;
            }
            if (MainCanvas.shopItems[MainCanvas.spareByte][i].flags != 1) continue;
            this.selectedIndex = i;
            break;
        }
        this.shopItem = MainCanvas.shopItems[MainCanvas.spareByte][this.selectedIndex];
    }

    public final void enter() {
        MainCanvas.sceneStack.replaceWidget(this, this.backdrop);
        MainCanvas.sceneStack.addWidget(this.titleBanner);
        MainCanvas.sceneStack.addWidget(this.hintText);
        if (MainCanvas.categoryUnlocked[MainCanvas.spareByte]) {
            MainCanvas.sceneStack.addWidget(this.overlay);
            MainCanvas.sceneStack.helpKey = this.overlay;
            MainCanvas.sceneStack.cancelKey = this.overlay;
            MainCanvas.sceneStack.addWidget(this.bottomLeftIcon);
        } else {
            MainCanvas.sceneStack.replaceWidget(this, this.infoPanel);
            MainCanvas.sceneStack.addWidget(this.bottomRightIcon);
            MainCanvas.sceneStack.addWidget(this.prevButton);
            MainCanvas.sceneStack.addWidget(this.nextButton);
            MainCanvas.sceneStack.addWidget(this.statusText);
            MainCanvas.sceneStack.helpKey = this;
            MainCanvas.sceneStack.cancelKey = this;
            MainCanvas.sceneStack.upKey = this;
            MainCanvas.sceneStack.downKey = this;
            MainCanvas.sceneStack.fireKey = this;
            showLevel(this.selectedIndex);
        }
        MainCanvas.sceneStack.leftSoftKey = this;
        MainCanvas.sceneStack.rightSoftKey = this;
    }

    private void showLevel(int level) {
        this.shopItem = MainCanvas.shopItems[MainCanvas.spareByte][this.selectedIndex];
        if (this.levelMarker != null) {
            MainCanvas.sceneStack.removeWidget(this.levelMarker);
            MainCanvas.invalidateImage(this.shopItem.sourceY);
        }
        MainCanvas.sceneStack.removeWidget(this.leftButton);
        MainCanvas.sceneStack.removeWidget(this.rightButton);
        MainCanvas.sceneStack.removeWidget(this.bottomLeftIcon);
        this.shopItem = MainCanvas.shopItems[MainCanvas.spareByte][level];
        this.levelMarker = new ImageNode(MainCanvas.getImage(this.shopItem.sourceY));
        this.levelMarker.parent = this;
        if (this.shopItem.layer == 2) {
            this.levelMarker.setPosition(this.posX + this.width / 2 - this.levelMarker.width / 2, this.posY + this.height / 2 - this.levelMarker.height / 2);
        } else {
            this.levelMarker.setPosition(this.posX + this.width / 2 - this.levelMarker.width / 2, this.posY + this.height - this.levelMarker.height);
        }
        MainCanvas.sceneStack.addWidget(this.levelMarker);
        MainCanvas.sceneStack.reinsertWidget(this.titleBanner);
        MainCanvas.sceneStack.reinsertWidget(this.hintText);
        this.statusText.wrapText(LocalizedStrings.getString(this.shopItem.width), MainCanvas.screenWidth - this.bottomLeftIcon.width - this.bottomRightIcon.width);
        this.statusText.setPosition(MainCanvas.centerX - this.statusText.width / 2, MainCanvas.screenHeight - this.statusText.height - 2);
        if (this.shopItem.flags == 0) {
            MainCanvas.sceneStack.addWidget(this.leftButton);
        } else if (this.shopItem.flags == 1) {
            MainCanvas.sceneStack.addWidget(this.bottomLeftIcon);
            this.levelMarker.primaryCommand = new Pair((short) 2);
        } else if (this.shopItem.flags == 2) {
            MainCanvas.sceneStack.addWidget(this.rightButton);
        }
        this.selectedIndex = level;
    }

    public final void update() {
    }

    public final void onLeftSoftKey() {
        if (MainCanvas.categoryUnlocked[MainCanvas.spareByte]) {
            MainCanvas.sceneStack.removeWidget(this.overlay);
            this.overlay.release();
            this.overlay = null;
            MainCanvas.sceneStack.replaceWidget(this, this.infoPanel);
            MainCanvas.sceneStack.addWidget(this.bottomRightIcon);
            MainCanvas.sceneStack.addWidget(this.prevButton);
            MainCanvas.sceneStack.addWidget(this.nextButton);
            MainCanvas.sceneStack.addWidget(this.statusText);
            this.bottomLeftIcon.setFrameAndTransform(0, 0);
            showLevel(this.selectedIndex);
            MainCanvas.sceneStack.upKey = this;
            MainCanvas.sceneStack.downKey = this;
            MainCanvas.sceneStack.helpKey = this;
            MainCanvas.sceneStack.cancelKey = this;
            MainCanvas.sceneStack.fireKey = this;
            MainCanvas.categoryUnlocked[MainCanvas.spareByte] = false;
        } else if (this.shopItem.flags == 1) {
            MainCanvas.selectedItem = this.shopItem;
            MainCanvas.postMessage(new Pair((short) 41));
        }
    }

    public final void onRightSoftKey() {
        this.onLeftSoftKey();
    }

    public final void onUpKey() {
        MainCanvas.postMessage(new Pair((short) 39));
    }

    public final void onRightKey() {
        int n;
        if ((n = this.selectedIndex - 1) < 0) {
            n = MainCanvas.shopItems[MainCanvas.spareByte].length - 1;
        }
        this.showLevel(n);
    }

    public final void onFireKey() {
        int n;
        if ((n = this.selectedIndex + 1) > MainCanvas.shopItems[MainCanvas.spareByte].length - 1) {
            n = 0;
        }
        this.showLevel(n);
    }

    public final void layoutContent() {
        this.backdrop.setWidth(MainCanvas.screenWidth);
        this.backdrop.setHeight(MainCanvas.screenHeight);
        this.setWidth(MainCanvas.screenWidth - this.prevButton.width * 2 - this.prevButton.width / 2);
        this.setHeight(MainCanvas.screenHeight - this.prevButton.width * 4);
        this.centerOnScreen();
        this.prevButton.setPosition(this.posX - this.prevButton.width, this.posY + this.height / 2 - this.prevButton.height / 2);
        this.nextButton.setPosition(this.posX + this.width, this.prevButton.posY);
        if (this.prevButton.posX - 3 < 0) {
            this.prevButton.moveBy(3, 0);
        }
        if (this.nextButton.posX + this.nextButton.width + 3 > MainCanvas.screenWidth) {
            this.nextButton.moveBy(-3, 0);
        }
        this.bottomLeftIcon.setPosition(0, MainCanvas.screenHeight - this.bottomLeftIcon.height);
        this.bottomRightIcon.setPosition(MainCanvas.screenWidth - this.bottomRightIcon.width, MainCanvas.screenHeight - this.bottomRightIcon.height);
        this.infoPanel.setWidth(this.width);
        this.infoPanel.setHeight(this.height);
        this.infoPanel.setPosition(this.posX, this.posY);
        this.leftButton.alignTo(this);
        this.rightButton.alignTo(this);
        if (this.shopItem != null && this.levelMarker != null) {
            if (this.shopItem.layer == 2) {
                this.levelMarker.setPosition(this.posX + this.width / 2 - this.levelMarker.width / 2, this.posY + this.height / 2 - this.levelMarker.height / 2);
            } else {
                this.levelMarker.setPosition(this.posX + this.width / 2 - this.levelMarker.width / 2, this.posY + this.height - this.levelMarker.height);
            }
        }
        this.statusText.setWidth(MainCanvas.screenWidth - this.bottomLeftIcon.width - this.bottomRightIcon.width);
        this.statusText.setPosition(MainCanvas.centerX - this.statusText.width / 2, MainCanvas.screenHeight - this.statusText.height - 2);
        this.titleBanner.setPosition(MainCanvas.centerX - this.titleBanner.width / 2, this.infoPanel.posY - this.infoPanel.getWidth() / 2 - this.titleBanner.height / 2);
        this.hintText.alignTo(this.titleBanner);
    }

    public final void release() {
        super.release();
    }
}
