/*
 * Builds the opening menu screen: a full-screen banner, a title sprite, a scrolling menu of
 * icon-and-label entries and two soft-key sprites. The constructor creates every widget once.
 * enter then pushes them onto Game.sceneStack and routes the keys, and layoutContent places them
 * for the current orientation. Each entry and soft key carries Pair commands that are acted on
 * elsewhere, and release drops all five references.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ActionScreen extends SceneNode {

    public Banner background;
    public ImageNode portrait;
    public ScrollMenu actionMenu;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public ActionScreen() {
        this.background = new Banner();
        
        this.actionMenu = new ScrollMenu((byte)0);


        // Every menu icon is a frame of this one sprite sheet, picked by the second SpriteItem
        // argument.
        Sprite icons = Game.getSprite(Game.menuIconsImageId);

        // When Game.canContinue is true, an extra first entry (string 4) appears and the string-5
        // entry carries the single command 45. Otherwise the string-5 entry leads the list with
        // the Pair 19 compound of 36 and 38.
        if (Game.canContinue()) {
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(4)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)42), new Pair((short)38)}));
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(5)), new SpriteItem(icons, 2), new Pair((short)45));
        } else {
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(5)), new SpriteItem(icons, 2), new Pair((short)19, new Pair[]{new Pair((short)36), new Pair((short)38)}));
        }
        
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(6)), new SpriteItem(icons, 5), new Pair((short)32));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(7)), new SpriteItem(icons, 3), new Pair((short)37));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(8)), new SpriteItem(icons, 4), new Pair((short)35));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(9)), new SpriteItem(icons, 8), new Pair((short)23));
        
        // Both soft keys come from the same sheet, frame 0 for the left and frame 2 for the right.
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.leftButton.primaryCommand = new Pair((short)2);
        
        this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        this.rightButton.command = new Pair((short)23);
        this.rightButton.primaryCommand = new Pair((short)8);

        this.portrait = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.background);
        Game.sceneStack.addWidget(this.portrait);
        Game.sceneStack.addWidget(this.actionMenu);
        Game.sceneStack.addWidget(this.leftButton);
        Game.sceneStack.addWidget(this.rightButton);
        // The menu takes fire, the left soft key, up and down, so leftButton is drawn but gets no
        // key; only the right soft key reaches rightButton.
        Game.sceneStack.fireKey = this.actionMenu;
        Game.sceneStack.leftSoftKey = this.actionMenu;
        Game.sceneStack.upKey = this.actionMenu;
        Game.sceneStack.downKey = this.actionMenu;
        Game.sceneStack.rightSoftKey = this.rightButton;
    }

    public final void layoutContent() {
        // Orientation 0 stacks the title above a menu spanning the width; otherwise the title sits
        // at the right edge and the menu fills the space to its left. Example: screen 240x320,
        // title 100 high, arrow 10, soft key 20, border 4 gives the menu at (8, 110), width 224,
        // height 320-100-10-20-8 = 182.
        if (Game.orientation == 0) {
            this.portrait.setPosition(Game.centerX - this.portrait.width / 2, 0);
            
            this.actionMenu.setPosition(2 * this.actionMenu.frame.getBorderWidth(), this.portrait.height + this.actionMenu.prevArrow.height);
            this.actionMenu.setWidth(Game.screenWidth - 4 * this.actionMenu.frame.getBorderWidth());
            this.actionMenu.setHeight(Game.screenHeight - this.portrait.height - this.actionMenu.prevArrow.height - this.leftButton.height - 2 * this.actionMenu.frame.getBorderWidth());
        } else {
            this.portrait.setPosition(Game.screenWidth - this.portrait.width, 0);
            
            // x is one and a half borders in: with a 4-pixel border, 8 - 2 = 6.
            this.actionMenu.setPosition(2 * this.actionMenu.frame.getBorderWidth() - this.actionMenu.frame.getBorderWidth() / 2, this.actionMenu.prevArrow.height + this.actionMenu.frame.getBorderWidth() / 2);
            this.actionMenu.setWidth(Game.screenWidth - this.portrait.width - 2 * this.actionMenu.frame.getBorderWidth() - this.actionMenu.frame.getBorderWidth() / 2);
            this.actionMenu.setHeight(Game.screenHeight - this.actionMenu.prevArrow.height - 2 * this.actionMenu.frame.getBorderWidth() - this.leftButton.height);
        }

        // The soft keys sit in the bottom corners, offset by their own width and height.
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);

        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width,
            Game.screenHeight - this.rightButton.height);
    }

    public final void release() {
        this.background = null;
        this.portrait = null;
        this.actionMenu = null;
        this.leftButton = null;
        this.rightButton = null;
    }
}
