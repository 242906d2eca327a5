/*
 * Shows a title over a full-screen banner with two soft keys. enter pushes them onto
 * Game.sceneStack, and layoutContent sizes and places them.
 */
package unnamed;

public final class OptionsScreen extends SceneNode {

    public Banner banner;
    public TextLabel title;
    public SpriteItem leftButton;
    public SpriteItem rightButton;

    public OptionsScreen() {
        this.banner = new Banner();
        
        this.title = new TextLabel(LocalizedStrings.getString(21));
        this.title.createBackground();
        
        this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
        this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
        
        // The left soft key carries the Pair 19 compound of 36 and 38, and the right carries 22.
        this.leftButton.command = new Pair((short)19, new Pair[]{
            new Pair((short)36), new Pair((short)38)
        });

        this.rightButton.command = new Pair((short)22);
        
        this.leftButton.primaryCommand = new Pair((short)7);
        this.rightButton.primaryCommand = new Pair((short)8);
    }

    public final void enter() {
        Game.sceneStack.addWidget(this.banner);
        Game.sceneStack.addWidget(this.title);
        Game.sceneStack.addWidget(this.leftButton);
        Game.sceneStack.addWidget(this.rightButton);
        // The fire key and the left soft key both go to leftButton.
        Game.sceneStack.fireKey = this.leftButton;
        Game.sceneStack.leftSoftKey = this.leftButton;
        Game.sceneStack.rightSoftKey = this.rightButton;
    }

    public final void layoutContent() {
        this.banner.setWidth(Game.screenWidth);
        this.banner.setHeight(Game.screenHeight);

        this.leftButton.setPosition(0, Game.screenHeight - this.leftButton.height);

        this.rightButton.setPosition(Game.screenWidth - this.rightButton.width,
            Game.screenHeight - this.rightButton.height);

        // The title width leaves half a soft-key width free, then centerOnScreen places it.
        this.title.setWidth(Game.screenWidth - this.leftButton.width / 2);
        this.title.centerOnScreen();
    }

    public final void release() {
        this.banner = null;
        this.title = null;
        this.leftButton = null;
        this.rightButton = null;
    }
}
