package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class UpgradeScreen extends SceneNode {
    public Banner size;
    public ImageNode portrait;
    public ScrollMenu menu;
    public SpriteItem backButton;

    public UpgradeScreen() {
        this.size = new Banner();

        this.menu = new ScrollMenu((byte)1);

        Sprite icons = Game.getSprite(Game.menuIconsImageId);
        
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(12)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)0)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(14)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)2)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(17)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)5)), new Pair((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(18)), new SpriteItem(icons, 1), new Pair((short)19, new Pair[]{new Pair((short)21, new Byte((byte)6)), new Pair((short)25)}));
        
        this.backButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.backButton.primaryCommand = new Pair((short)2);
        
        this.portrait = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.size);
        
        Game.sceneStack.addWidget(this.portrait);
        
        Game.sceneStack.addWidget(this.menu);
        
        Game.sceneStack.addWidget(this.backButton);
        
        Game.sceneStack.fireKey = this.menu;
        Game.sceneStack.leftSoftKey = this.menu;
        Game.sceneStack.upKey = this.menu;
        Game.sceneStack.downKey = this.menu;
    }

    public final void layoutContent() {
        this.size.setWidth(Game.screenWidth);
        this.size.setHeight(Game.screenHeight);

        if (Game.orientation == 0) {
            this.portrait.setPosition(Game.centerX - this.portrait.width / 2, 0);
            
            this.menu.setPosition(2 * this.menu.scrollBar.getWidth(), this.portrait.height + this.menu.prevArrow.height);
            this.menu.setWidth(Game.screenWidth - 4 * this.menu.scrollBar.getWidth());
            this.menu.setHeight(Game.screenHeight - this.portrait.height - this.menu.prevArrow.height - this.backButton.height - 2 * this.menu.scrollBar.getWidth());
            
        } else {
            this.portrait.setPosition(Game.screenWidth - this.portrait.width, 0);
            
            this.menu.setPosition(2 * this.menu.scrollBar.getWidth(), this.menu.prevArrow.height + this.menu.scrollBar.getWidth() / 2);
            this.menu.setWidth(Game.screenWidth - this.portrait.width - 2 * this.menu.scrollBar.getWidth() - this.menu.scrollBar.getWidth() / 2);
            this.menu.setHeight(Game.screenHeight - this.menu.prevArrow.height - 2 * this.menu.scrollBar.getWidth() - this.backButton.height);
        }

        this.backButton.setPosition(0, Game.screenHeight - this.backButton.height);
    }

    public final void release() {
        this.size = null;
        this.menu = null;
        this.backButton = null;
    }
}
