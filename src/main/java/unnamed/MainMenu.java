package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends SceneNode {

	public Banner banner;
	public ImageNode logo;
	public ScrollMenu menu;
	public SpriteItem backButton, okButton;

	public MainMenu() {
		banner = new Banner();
		menu = new ScrollMenu((byte) 3);
		Sprite menuIcons = Game.getSprite(Game.menuIconsImageId);
		menu.addItem(new TextLabel(LocalizedStrings.getString(12)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 0)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(14)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 2)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(17)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 5)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(18)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 6)), new Pair((short) 32) }));
		// Create the buttons
		// Back button
		backButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
		backButton.primaryCommand = new Pair((short) 2);
		// OK button
		okButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
		okButton.command = new Pair((short) 32);
		okButton.primaryCommand = new Pair((short) 8);
		// Create logo
		logo = new ImageNode(Game.getSprite(Game.splashTitleImageId));
	}
	
	public final void enter() {
		Game.sceneStack.addWidget(banner);
		Game.sceneStack.addWidget(logo);
		Game.sceneStack.addWidget(menu);
		Game.sceneStack.addWidget(backButton);
		Game.sceneStack.addWidget(okButton);
		Game.sceneStack.fireKey = Game.sceneStack.leftSoftKey = Game.sceneStack.upKey = Game.sceneStack.downKey = menu;
		Game.sceneStack.rightSoftKey = okButton;
	}
	
	public final void layoutContent() {
		banner.setWidth(Game.screenWidth);
		banner.setHeight(Game.screenHeight);
		// Adjust position
		if (Game.orientation == 0) {
			logo.setPosition(Game.centerX - logo.width / 2, 0);
			menu.setPosition(menu.scrollBar.getWidth() << 1, logo.height + menu.prevArrow.height); 
			menu.setWidth(Game.screenWidth - (menu.scrollBar.getWidth() << 2));
			menu.setHeight( Game.screenHeight - logo.height - menu.prevArrow.height - backButton.height - (menu.scrollBar.getWidth() << 1) );
		} else {
			logo.setPosition(Game.screenWidth - logo.width, 0);
			menu.setPosition((menu.scrollBar.getWidth() << 1) - menu.scrollBar.getWidth() / 2, 
					menu.prevArrow.height + menu.scrollBar.getWidth() / 2); 
			menu.setWidth(Game.screenWidth - logo.width - (menu.scrollBar.getWidth() << 1) - menu.scrollBar.getWidth() / 2);
			menu.setHeight( Game.screenHeight - menu.prevArrow.height - (menu.scrollBar.getWidth() << 1) - backButton.height );
		}
		// Adjust position
		backButton.setPosition(0, Game.screenHeight - backButton.height);
		okButton.setPosition(Game.screenWidth - okButton.width, Game.screenHeight - okButton.height);
	}
	
	public final void release() {
		banner = null;
		logo= null;
		menu = null;
		backButton = null;
		okButton = null;
	}

}
