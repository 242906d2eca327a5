/*
 * Builds a two-button prompt from a full-screen banner, a localized text label and left and right
 * soft-key sprites, each button carrying command pairs. enter adds the widgets to the shared
 * Game.sceneStack and binds the fire and soft keys to the buttons. layoutContent places everything
 * from the current screen size, and release clears the references.
 */
package unnamed;

public final class ChoiceScreen extends SceneNode {
    public Banner header;
    public TextLabel title;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public ChoiceScreen() {
        this.header = new Banner();
        this.title = new TextLabel(LocalizedStrings.getString(1));
        this.title.createBackground();
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        // Both buttons get the same command shape, command 19 wrapping a 26 pair and a 27 pair;
        // they differ only in the Boolean inside the 26 pair and in their primary command code, 7
        // or 8.
        this.leftButton.command = new Pair((short)19, new Pair[] {
            new Pair((short)26, new Boolean(true)),
            new Pair((short)27)
        });
        this.rightButton.command = new Pair((short)19, new Pair[] {
            new Pair((short)26, new Boolean(false)),
            new Pair((short)27)
        });
        this.leftButton.primaryCommand = new Pair((short)7);
        this.rightButton.primaryCommand = new Pair((short)8);
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.header);
        Game.sceneStack.addWidget(this.title);
        Game.sceneStack.addWidget(this.leftButton);
        Game.sceneStack.addWidget(this.rightButton);
        // The fire key is bound to the left button, so confirming acts on the same object as the
        // left soft key.
        Game.sceneStack.fireKey = this.leftButton;
        Game.sceneStack.leftSoftKey = this.leftButton;
        Game.sceneStack.rightSoftKey = this.rightButton;
    }

    public final void layoutContent() {
        this.header.setWidth(Game.screenWidth);
        this.header.setHeight(Game.screenHeight);
        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);
        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width, Game.screenHeight - this.rightButton.height);
        // Width is set before positioning because the centering below reads title.width. For
        // example, on a 320-pixel-high screen with a 20-pixel title, integer division gives 320 /
        // 3 * 2 = 212, so the title's top lands at 202.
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
