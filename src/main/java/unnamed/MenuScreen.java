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
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(10)),
                new ToggleButton(menuIcons, 8, 0, 7, 0, new Message((short)26, new Boolean(false)), new Message((short)26, new Boolean(true)), Game.musicOn), null);
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(11)),
                new SpriteItem(menuIcons, 1), new Message((short)34));
        this.leftButton = new SpriteItem(Game.getSprite(Game.buttonsImageId), 0);
        this.leftButton.primaryCommand = new Message((short)2);
        this.rightButton = new SpriteItem(Game.getSprite(Game.buttonsImageId), 2);
        this.rightButton.command = new Message((short)22);
        this.rightButton.primaryCommand = new Message((short)8);
        this.icon = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addNode(this.header);
        Game.sceneStack.addNode(this.icon);
        Game.sceneStack.addNode(this.menu);
        Game.sceneStack.addNode(this.leftButton);
        Game.sceneStack.addNode(this.rightButton);
        Game.sceneStack.leftSoftKeyTarget = this.menu;
        Game.sceneStack.rightSoftKeyTarget = this.menu;
        Game.sceneStack.downKeyTarget = this.menu;
        Game.sceneStack.leftKeyTarget = this.menu;
        Game.sceneStack.upKeyTarget = this.rightButton;
    }

    public final void layoutContent() {
        this.header.setWidth(Game.screenWidth);
        this.header.setHeight(Game.screenHeight);
        if (Game.orientation == 0) {
            this.icon.setPosition(Game.centerX - this.icon.width / 2, 0);
            this.menu.setPosition(this.menu.scrollBar.layoutCells() * 2, this.icon.height + this.menu.prevArrow.height);
            this.menu.setWidth(Game.screenWidth - this.menu.scrollBar.layoutCells() * 4);
            this.menu.setHeight(Game.screenHeight - this.icon.height - this.menu.prevArrow.height - this.leftButton.height - this.menu.scrollBar.layoutCells() * 2);
        } else {
            this.icon.setPosition(Game.screenWidth - this.icon.width, 0);
            this.menu.setPosition(this.menu.scrollBar.layoutCells() * 2 - this.menu.scrollBar.layoutCells() / 2, this.menu.prevArrow.height + this.menu.scrollBar.layoutCells() / 2);
            this.menu.setWidth(Game.screenWidth - this.icon.width - this.menu.scrollBar.layoutCells() * 2 - this.menu.scrollBar.layoutCells() / 2);
            this.menu.setHeight(Game.screenHeight - this.menu.prevArrow.height - this.menu.scrollBar.layoutCells() * 2 - this.leftButton.height);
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
