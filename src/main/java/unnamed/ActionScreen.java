package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ActionScreen extends SceneNode {

    public Banner background;
    public ImageNode portrait;
    public ScrollMenu actionMenu;
    public SpriteItem backButton;
    public SpriteItem nextButton;

    public ActionScreen() {
        this.background = new Banner();
        
        this.actionMenu = new ScrollMenu((byte)0);


        Sprite icons = Game.getSprite(Game.menuIconsImageId);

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
        
        this.backButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.backButton.primaryCommand = new Pair((short)2);
        
        this.nextButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        this.nextButton.command = new Pair((short)23);
        this.nextButton.primaryCommand = new Pair((short)8);

        this.portrait = new ImageNode(Game.getSprite(Game.splashTitleImageId));
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.background);
        Game.sceneStack.addWidget(this.portrait);
        Game.sceneStack.addWidget(this.actionMenu);
        Game.sceneStack.addWidget(this.backButton);
        Game.sceneStack.addWidget(this.nextButton);
        Game.sceneStack.fireKey = this.actionMenu;
        Game.sceneStack.leftSoftKey = this.actionMenu;
        Game.sceneStack.upKey = this.actionMenu;
        Game.sceneStack.downKey = this.actionMenu;
        Game.sceneStack.rightSoftKey = this.nextButton;
    }

    public final void layoutContent() {
        if (Game.orientation == 0) {
            this.portrait.setPosition(Game.centerX - this.portrait.width / 2, 0);
            
            this.actionMenu.setPosition(2 * this.actionMenu.scrollBar.getWidth(), this.portrait.height + this.actionMenu.prevArrow.height);
            this.actionMenu.setWidth(Game.screenWidth - 4 * this.actionMenu.scrollBar.getWidth());
            this.actionMenu.setHeight(Game.screenHeight - this.portrait.height - this.actionMenu.prevArrow.height - this.backButton.height - 2 * this.actionMenu.scrollBar.getWidth());
        } else {
            this.portrait.setPosition(Game.screenWidth - this.portrait.width, 0);
            
            this.actionMenu.setPosition(2 * this.actionMenu.scrollBar.getWidth() - this.actionMenu.scrollBar.getWidth() / 2, this.actionMenu.prevArrow.height + this.actionMenu.scrollBar.getWidth() / 2);
            this.actionMenu.setWidth(Game.screenWidth - this.portrait.width - 2 * this.actionMenu.scrollBar.getWidth() - this.actionMenu.scrollBar.getWidth() / 2);
            this.actionMenu.setHeight(Game.screenHeight - this.actionMenu.prevArrow.height - 2 * this.actionMenu.scrollBar.getWidth() - this.backButton.height);
        }

        this.backButton.setPosition(0, Game.screenHeight - this.backButton.height);

        this.nextButton.setPosition(Game.screenWidth - this.nextButton.width,
            Game.screenHeight - this.nextButton.height);
    }

    public final void release() {
        this.background = null;
        this.portrait = null;
        this.actionMenu = null;
        this.backButton = null;
        this.nextButton = null;
    }
}
