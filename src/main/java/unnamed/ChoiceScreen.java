package unnamed;

public final class ChoiceScreen extends SceneNode {
    public Banner header;
    public TextLabel title;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public ChoiceScreen() {
        this.header = new Banner();
        this.title = new TextLabel(LocalizedStrings.getString(1));
        this.title.createIndicator();
        this.leftButton = new SpriteItem(Game.getSprite(Game.buttonsImageId), 0);
        this.rightButton = new SpriteItem(Game.getSprite(Game.buttonsImageId), 2);
        this.leftButton.command = new Message((short)19, new Message[] {
            new Message((short)26, new Boolean(true)),
            new Message((short)27)
        });
        this.rightButton.command = new Message((short)19, new Message[] {
            new Message((short)26, new Boolean(false)),
            new Message((short)27)
        });
        this.leftButton.primaryCommand = new Message((short)7);
        this.rightButton.primaryCommand = new Message((short)8);
    }

    public final void enter() {
        Game.sceneStack.addNode(this.header);
        Game.sceneStack.addNode(this.title);
        Game.sceneStack.addNode(this.leftButton);
        Game.sceneStack.addNode(this.rightButton);
        Game.sceneStack.leftSoftKeyTarget = this.leftButton;
        Game.sceneStack.rightSoftKeyTarget = this.leftButton;
        Game.sceneStack.upKeyTarget = this.rightButton;
    }

    public final void layoutContent() {
        this.header.setWidth(Game.screenWidth);
        this.header.setHeight(Game.screenHeight);
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
        this.title.setWidth(Game.screenWidth - 10);
        this.title.setPosition(Game.centerX - this.title.width / 2, Game.screenHeight / 3 * 2 - this.title.height / 2);
    }

    public final void release() {
        this.header = null;
        this.title = null;
        this.leftButton = null;
        this.rightButton = null;
    }
}
