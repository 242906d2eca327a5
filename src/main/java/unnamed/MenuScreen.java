/*
 * Builds a menu screen with a full-screen banner, a title image, a two-entry scrolling menu and
 * two soft-key buttons. enter adds them to Game.sceneStack and sends the fire key, the left soft
 * key and the up and down keys to the menu; the right soft key goes to its own button.
 * layoutContent sizes the menu from the screen, the title image and the menu frame's border width,
 * with one arrangement for Game.orientation 0 and another for every other value.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MenuScreen extends SceneNode {
    public Banner header;
    public ImageNode icon;
    public ScrollMenu menu;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public MenuScreen() {
        this.header = new Banner();
        this.menu = new ScrollMenu((byte)2);
        Sprite menuIcons = Game.getSprite(Game.menuIconsImageId);
        // The first entry is a toggle drawn with two frames of the menu icon sprite, with one
        // command pair per state; it starts in the state given by Game.musicOn and passes null as
        // its third argument. The second entry passes command pair 34 instead.
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(10)),
                new ToggleButton(menuIcons, 8, 0, 7, 0, new Pair((short)26, new Boolean(false)), new Pair((short)26, new Boolean(true)), Game.musicOn), null);
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(11)),
                new SpriteItem(menuIcons, 1), new Pair((short)34));
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.leftButton.primaryCommand = new Pair((short)2);
        this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        this.rightButton.command = new Pair((short)22);
        this.rightButton.primaryCommand = new Pair((short)8);
        this.icon = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.header);
        Game.sceneStack.addWidget(this.icon);
        Game.sceneStack.addWidget(this.menu);
        Game.sceneStack.addWidget(this.leftButton);
        Game.sceneStack.addWidget(this.rightButton);
        Game.sceneStack.fireKey = this.menu;
        Game.sceneStack.leftSoftKey = this.menu;
        Game.sceneStack.upKey = this.menu;
        Game.sceneStack.downKey = this.menu;
        Game.sceneStack.rightSoftKey = this.rightButton;
    }

    public final void layoutContent() {
        this.header.setWidth(Game.screenWidth);
        this.header.setHeight(Game.screenHeight);
        // Orientation 0 centers the title image above the menu and insets the menu by two border
        // widths on each side. For example, with border 8, arrow height 10, image height 80 and
        // button height 20 on a 240x320 screen, the menu sits at (16, 90) and is 208 wide and
        // 320-80-10-20-16 = 194 high.
        if (Game.orientation == 0) {
            this.icon.setPosition(Game.centerX - this.icon.width / 2, 0);
            this.menu.setPosition(this.menu.frame.getBorderWidth() * 2, this.icon.height + this.menu.prevArrow.height);
            this.menu.setWidth(Game.screenWidth - this.menu.frame.getBorderWidth() * 4);
            this.menu.setHeight(Game.screenHeight - this.icon.height - this.menu.prevArrow.height - this.leftButton.height - this.menu.frame.getBorderWidth() * 2);
        } else {
            // Other orientations put the image at the top right and fit the menu to its left. With
            // border 8 and arrow height 10, the menu starts at (12, 14), that is, half a border
            // further left and half a border lower than a plain two-border inset.
            this.icon.setPosition(Game.screenWidth - this.icon.width, 0);
            this.menu.setPosition(this.menu.frame.getBorderWidth() * 2 - this.menu.frame.getBorderWidth() / 2, this.menu.prevArrow.height + this.menu.frame.getBorderWidth() / 2);
            this.menu.setWidth(Game.screenWidth - this.icon.width - this.menu.frame.getBorderWidth() * 2 - this.menu.frame.getBorderWidth() / 2);
            this.menu.setHeight(Game.screenHeight - this.menu.prevArrow.height - this.menu.frame.getBorderWidth() * 2 - this.leftButton.height);
        }
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
    }

    public final void release() {
        this.header = null;
        this.icon = null;
        this.menu = null;
        this.leftButton = null;
        this.rightButton = null;
    }
}
