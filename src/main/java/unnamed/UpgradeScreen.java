/*
 * Builds a menu screen of four icon entries under a title sprite on a full-screen banner, with a
 * single left soft key. The constructor creates the widgets. enter pushes them onto
 * Game.sceneStack and hands fire, the left soft key, up and down to the menu. layoutContent sizes
 * the banner to the screen and places the rest by orientation.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class UpgradeScreen extends SceneNode {
    public Banner banner;
    public ImageNode portrait;
    public ScrollMenu menu;
    public SpriteItem leftButton;

    public UpgradeScreen() {
        this.banner = new Banner();

        this.menu = new ScrollMenu((byte)1);

        Sprite icons = Game.getSprite(Game.menuIconsImageId);
        
        // Each entry posts the Pair 19 compound of command 21 with its own Byte argument (0, 2, 5
        // or 6) followed by 25, and all four share icon frame 1.
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(12)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)0)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(14)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)2)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(17)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)5)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(18)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)6)), new Pair((short)25)}));
        
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.leftButton.primaryCommand = new Pair((short)2);
        
        this.portrait = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.banner);
        
        Game.sceneStack.addWidget(this.portrait);
        
        Game.sceneStack.addWidget(this.menu);
        
        Game.sceneStack.addWidget(this.leftButton);
        
        // There is no right soft key on this screen, and leftButton receives no key because the
        // left soft key goes to the menu.
        Game.sceneStack.fireKey = this.menu;
        Game.sceneStack.leftSoftKey = this.menu;
        Game.sceneStack.upKey = this.menu;
        Game.sceneStack.downKey = this.menu;
    }

    public final void layoutContent() {
        this.banner.setWidth(Game.screenWidth);
        this.banner.setHeight(Game.screenHeight);

        // In orientation 0 the title is centred at the top, with the menu below it two borders in
        // from each side and reaching down to the soft key. Otherwise the title sits at the right
        // edge and the menu lies to its left, two borders in and half a border below the arrow
        // height.
        if (Game.orientation == 0) {
            this.portrait.setPosition(Game.centerX - this.portrait.width / 2, 0);
            
            this.menu.setPosition(2 * this.menu.frame.getBorderWidth(), this.portrait.height + this.menu.prevArrow.height);
            this.menu.setWidth(Game.screenWidth - 4 * this.menu.frame.getBorderWidth());
            this.menu.setHeight(Game.screenHeight - this.portrait.height - this.menu.prevArrow.height - this.leftButton.height - 2 * this.menu.frame.getBorderWidth());
            
        } else {
            this.portrait.setPosition(Game.screenWidth - this.portrait.width, 0);
            
            this.menu.setPosition(2 * this.menu.frame.getBorderWidth(), this.menu.prevArrow.height + this.menu.frame.getBorderWidth() / 2);
            this.menu.setWidth(Game.screenWidth - this.portrait.width - 2 * this.menu.frame.getBorderWidth() - this.menu.frame.getBorderWidth() / 2);
            this.menu.setHeight(Game.screenHeight - this.menu.prevArrow.height - 2 * this.menu.frame.getBorderWidth() - this.leftButton.height);
        }

        // Only the left soft key is placed, in the bottom-left corner.
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
    }

    public final void release() {
        this.banner = null;
        this.menu = null;
        this.leftButton = null;
    }
}
