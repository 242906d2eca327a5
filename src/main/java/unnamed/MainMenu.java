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
		Sprite menuIcons = MainCanvas.getSprite(MainCanvas.menuIconsImageId);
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
		backButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.buttonsImageId), 0);
		backButton.primaryCommand = new Pair((short) 2);
		// OK button
		okButton = new SpriteItem(MainCanvas.getSprite(MainCanvas.buttonsImageId), 2);
		okButton.command = new Pair((short) 32);
		okButton.primaryCommand = new Pair((short) 8);
		// Create logo
		logo = new ImageNode(MainCanvas.getSprite(MainCanvas.splashTitleImageId));
	}
	
	public final void enter() {
		MainCanvas.sceneStack.addWidget(banner);
		MainCanvas.sceneStack.addWidget(logo);
		MainCanvas.sceneStack.addWidget(menu);
		MainCanvas.sceneStack.addWidget(backButton);
		MainCanvas.sceneStack.addWidget(okButton);
		MainCanvas.sceneStack.leftSoftKey = MainCanvas.sceneStack.rightSoftKey = MainCanvas.sceneStack.upKey = MainCanvas.sceneStack.downKey = menu;
		MainCanvas.sceneStack.fireKey = okButton;
	}
	
	public final void layoutContent() {
		banner.setWidth(MainCanvas.screenWidth);
		banner.setHeight(MainCanvas.screenHeight);
		// Adjust position
		if (MainCanvas.orientation == 0) {
			logo.setPosition(MainCanvas.centerx - logo.width / 2, 0);
			menu.setPosition(menu.scrollBar.getWidth() << 1, logo.height + menu.prevArrow.height); 
			menu.setWidth(MainCanvas.screenWidth - (menu.scrollBar.getWidth() << 2));
			menu.setHeight( MainCanvas.screenHeight - logo.height - menu.prevArrow.height - backButton.height - (menu.scrollBar.getWidth() << 1) );
		} else {
			logo.setPosition(MainCanvas.screenWidth - logo.width, 0);
			menu.setPosition((menu.scrollBar.getWidth() << 1) - menu.scrollBar.getWidth() / 2, 
					menu.prevArrow.height + menu.scrollBar.getWidth() / 2); 
			menu.setWidth(MainCanvas.screenWidth - logo.width - (menu.scrollBar.getWidth() << 1) - menu.scrollBar.getWidth() / 2);
			menu.setHeight( MainCanvas.screenHeight - menu.prevArrow.height - (menu.scrollBar.getWidth() << 1) - backButton.height );
		}
		// Adjust position
		backButton.setPosition(0, MainCanvas.screenHeight - backButton.height);
		okButton.setPosition(MainCanvas.screenWidth - okButton.width, MainCanvas.screenHeight - okButton.height);
	}
	
	public final void release() {
		banner = null;
		logo= null;
		menu = null;
		backButton = null;
		okButton = null;
	}

}
