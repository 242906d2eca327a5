package unnamed;

public final class OptionsScreen extends SceneNode {

    public Banner size;
    public TextLabel title;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public OptionsScreen() {
        this.size = new Banner();
        
        this.title = new TextLabel(LocalizedStrings.getString(21));
        this.title.createIndicator();
        
        this.leftButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.menuButtonsImageId), 0);
        this.rightButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.menuButtonsImageId), 2);
        
        this.leftButton.command = new Message((short)19, new Message[]{
            new Message((short)36), new Message((short)38)
        });

        this.rightButton.command = new Message((short)22);
        
        this.leftButton.primaryCommand = new Message((short)7);
        this.rightButton.primaryCommand = new Message((short)8);
    }

    public final void enter() {
        MainCanvas.sceneStack.add(this.size);
        MainCanvas.sceneStack.add(this.title);
        MainCanvas.sceneStack.add(this.leftButton);
        MainCanvas.sceneStack.add(this.rightButton);
        MainCanvas.sceneStack.leftKeyTarget = this.leftButton;
        MainCanvas.sceneStack.rightKeyTarget = this.leftButton;
        MainCanvas.sceneStack.fireKeyTarget = this.rightButton;
    }

    public final void layoutContent() {
        this.size.setWidth(MainCanvas.screenWidth);
        this.size.setHeight(MainCanvas.screenHeight);

        this.leftButton.setPosition(0, MainCanvas.screenHeight - this.leftButton.height);

        this.rightButton.setPosition(MainCanvas.screenWidth - this.rightButton.width,
            MainCanvas.screenHeight - this.rightButton.height);

        this.title.setWidth(MainCanvas.screenWidth - this.leftButton.width / 2);
        this.title.centerOnScreen();
    }

    public final void release() {
        this.size = null;
        this.title = null;
        this.leftButton = null;
        this.rightButton = null;
    }
}
