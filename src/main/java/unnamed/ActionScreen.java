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


        Sprite icons = MainCanvas.getSprite(MainCanvas.menuIconsImageId);

        if (MainCanvas.canContinue()) {
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(4)), new SpriteItem(icons, 1), new Message((short)19, new Message[]{new Message((short)42), new Message((short)38)}));
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(5)), new SpriteItem(icons, 2), new Message((short)45));
        } else {
            this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(5)), new SpriteItem(icons, 2), new Message((short)19, new Message[]{new Message((short)36), new Message((short)38)}));
        }
        
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(6)), new SpriteItem(icons, 5), new Message((short)32));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(7)), new SpriteItem(icons, 3), new Message((short)37));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(8)), new SpriteItem(icons, 4), new Message((short)35));
        this.actionMenu.addItem(new TextLabel(LocalizedStrings.getString(9)), new SpriteItem(icons, 8), new Message((short)23));
        
        this.backButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.menuButtonsImageId), 0);
        this.backButton.primaryCommand = new Message((short)2);
        
        this.nextButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.menuButtonsImageId), 2);
        this.nextButton.command = new Message((short)23);
        this.nextButton.primaryCommand = new Message((short)8);

        this.portrait = new ImageNode(MainCanvas.getSprite(MainCanvas.splashTitleImageId));
    }

    public final void enter() {
        MainCanvas.sceneStack.add(this.background);
        MainCanvas.sceneStack.add(this.portrait);
        MainCanvas.sceneStack.add(this.actionMenu);
        MainCanvas.sceneStack.add(this.backButton);
        MainCanvas.sceneStack.add(this.nextButton);
        MainCanvas.sceneStack.leftKeyTarget = this.actionMenu;
        MainCanvas.sceneStack.rightKeyTarget = this.actionMenu;
        MainCanvas.sceneStack.upKeyTarget = this.actionMenu;
        MainCanvas.sceneStack.downKeyTarget = this.actionMenu;
        MainCanvas.sceneStack.fireKeyTarget = this.nextButton;
    }

    public final void layoutContent() {
        if (MainCanvas.orientation == 0) {
            this.portrait.setPosition(MainCanvas.centerX - this.portrait.width / 2, 0);
            
            this.actionMenu.setPosition(2 * this.actionMenu.scrollBar.getWidth(), this.portrait.height + this.actionMenu.prevArrow.height);
            this.actionMenu.setWidth(MainCanvas.screenWidth - 4 * this.actionMenu.scrollBar.getWidth());
            this.actionMenu.setHeight(MainCanvas.screenHeight - this.portrait.height - this.actionMenu.prevArrow.height - this.backButton.height - 2 * this.actionMenu.scrollBar.getWidth());
        } else {
            this.portrait.setPosition(MainCanvas.screenWidth - this.portrait.width, 0);
            
            this.actionMenu.setPosition(2 * this.actionMenu.scrollBar.getWidth() - this.actionMenu.scrollBar.getWidth() / 2, this.actionMenu.prevArrow.height + this.actionMenu.scrollBar.getWidth() / 2);
            this.actionMenu.setWidth(MainCanvas.screenWidth - this.portrait.width - 2 * this.actionMenu.scrollBar.getWidth() - this.actionMenu.scrollBar.getWidth() / 2);
            this.actionMenu.setHeight(MainCanvas.screenHeight - this.actionMenu.prevArrow.height - 2 * this.actionMenu.scrollBar.getWidth() - this.backButton.height);
        }

        this.backButton.setPosition(0, MainCanvas.screenHeight - this.backButton.height);

        this.nextButton.setPosition(MainCanvas.screenWidth - this.nextButton.width,
            MainCanvas.screenHeight - this.nextButton.height);
    }

    public final void release() {
        this.background = null;
        this.portrait = null;
        this.actionMenu = null;
        this.backButton = null;
        this.nextButton = null;
    }
}
