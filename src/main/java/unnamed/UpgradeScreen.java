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

        Sprite icons = MainCanvas.getSprite(MainCanvas.menuIconsImageId);
        
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(12)), new SpriteItem(icons, 1), new Message((short)19, new Message[]{new Message((short)21, new Byte((byte)0)), new Message((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(14)), new SpriteItem(icons, 1), new Message((short)19, new Message[]{new Message((short)21, new Byte((byte)2)), new Message((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(17)), new SpriteItem(icons, 1), new Message((short)19, new Message[]{new Message((short)21, new Byte((byte)5)), new Message((short)25)}));
        this.menu.addItem(new TextLabel(LocalizedStrings.getString(18)), new SpriteItem(icons, 1), new Message((short)19, new Message[]{new Message((short)21, new Byte((byte)6)), new Message((short)25)}));
        
        this.backButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.menuButtonsImageId), 0);
        this.backButton.primaryCommand = new Message((short)2);
        
        this.portrait = new ImageNode(MainCanvas.getSprite(MainCanvas.splashTitleImageId));
    }

    public final void enter() {
        MainCanvas.sceneStack.add(this.size);
        
        MainCanvas.sceneStack.add(this.portrait);
        
        MainCanvas.sceneStack.add(this.menu);
        
        MainCanvas.sceneStack.add(this.backButton);
        
        MainCanvas.sceneStack.leftKeyTarget = this.menu;
        MainCanvas.sceneStack.rightKeyTarget = this.menu;
        MainCanvas.sceneStack.upKeyTarget = this.menu;
        MainCanvas.sceneStack.downKeyTarget = this.menu;
    }

    public final void layoutContent() {
        this.size.setWidth(MainCanvas.screenWidth);
        this.size.setHeight(MainCanvas.screenHeight);

        if (MainCanvas.orientation == 0) {
            this.portrait.setPosition(MainCanvas.centerX - this.portrait.width / 2, 0);
            
            this.menu.setPosition(2 * this.menu.scrollBar.getWidth(), this.portrait.height + this.menu.prevArrow.height);
            this.menu.setWidth(MainCanvas.screenWidth - 4 * this.menu.scrollBar.getWidth());
            this.menu.setHeight(MainCanvas.screenHeight - this.portrait.height - this.menu.prevArrow.height - this.backButton.height - 2 * this.menu.scrollBar.getWidth());
            
        } else {
            this.portrait.setPosition(MainCanvas.screenWidth - this.portrait.width, 0);
            
            this.menu.setPosition(2 * this.menu.scrollBar.getWidth(), this.menu.prevArrow.height + this.menu.scrollBar.getWidth() / 2);
            this.menu.setWidth(MainCanvas.screenWidth - this.portrait.width - 2 * this.menu.scrollBar.getWidth() - this.menu.scrollBar.getWidth() / 2);
            this.menu.setHeight(MainCanvas.screenHeight - this.menu.prevArrow.height - 2 * this.menu.scrollBar.getWidth() - this.backButton.height);
        }

        this.backButton.setPosition(0, MainCanvas.screenHeight - this.backButton.height);
    }

    public final void release() {
        this.size = null;
        this.menu = null;
        this.backButton = null;
    }
}
