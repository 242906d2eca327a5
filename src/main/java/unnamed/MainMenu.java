/*
 * Main menu screen: a scrolling list of four localized entries, each with an icon and a nested
 * command Pair, drawn over the banner with a logo and two softkey buttons. enter registers
 * everything and routes fire, left softkey, up and down to the list and the right softkey to the
 * back button. layoutContent places the logo and list one way for orientation 0 and another way
 * otherwise.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class MainMenu extends SceneNode {

	public Banner banner;
	public ImageNode logo;
	public ScrollMenu menu;
	public SpriteItem leftButton, rightButton;

	public MainMenu() {
		banner = new Banner();
		menu = new ScrollMenu((byte) 3);
		Sprite menuIcons = Game.getSprite(Game.menuIconsImageId);
		// Every entry uses frame 1 of the same icon sprite and differs only in its label and the
		// Byte carried in the inner Pair.
		menu.addItem(new TextLabel(LocalizedStrings.getString(12)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 0)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(14)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 2)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(17)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 5)), new Pair((short) 32) }));
		menu.addItem(new TextLabel(LocalizedStrings.getString(18)), new SpriteItem(menuIcons, 0x01), new Pair((short) 19, new Pair[] { 
				new Pair((short) 21, new Byte((byte) 6)), new Pair((short) 32) }));
		// Create the buttons
		// OK button
		leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
		leftButton.primaryCommand = new Pair((short) 2);
		// Back button
		rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
		rightButton.command = new Pair((short) 32);
		rightButton.primaryCommand = new Pair((short) 8);
		// Create logo
		logo = new ImageNode(Game.getSprite(Game.splashTitleImageId));
	}
	
	public final void enter() {
		Game.sceneStack.addWidget(banner);
		Game.sceneStack.addWidget(logo);
		Game.sceneStack.addWidget(menu);
		Game.sceneStack.addWidget(leftButton);
		Game.sceneStack.addWidget(rightButton);
		// The left softkey goes to the menu, not to leftButton, so leftButton only shows the key
		// and is never a key target here.
		Game.sceneStack.fireKey = Game.sceneStack.leftSoftKey = Game.sceneStack.upKey = Game.sceneStack.downKey = menu;
		Game.sceneStack.rightSoftKey = rightButton;
	}
	
	public final void layoutContent() {
		banner.setWidth(Game.screenWidth);
		banner.setHeight(Game.screenHeight);
		// Adjust position
		if (Game.orientation == 0) {
			logo.setPosition(Game.centerX - logo.width / 2, 0);
			// Orientation 0: the list is inset by two border widths on each side and starts below
			// the logo and the scroll arrow; with border 4 on a 240-wide screen it sits at x 8 and
			// is 224 wide.
			menu.setPosition(menu.frame.getBorderWidth() << 1, logo.height + menu.prevArrow.height); 
			menu.setWidth(Game.screenWidth - (menu.frame.getBorderWidth() << 2));
			menu.setHeight( Game.screenHeight - logo.height - menu.prevArrow.height - leftButton.height - (menu.frame.getBorderWidth() << 1) );
		} else {
			logo.setPosition(Game.screenWidth - logo.width, 0);
			// Otherwise the logo sits at the right edge and the list fills the space to its left:
			// with border 4 it starts at x 6 and y arrow height plus 2, and its width leaves out
			// the logo and 10 more pixels.
			menu.setPosition((menu.frame.getBorderWidth() << 1) - menu.frame.getBorderWidth() / 2, 
					menu.prevArrow.height + menu.frame.getBorderWidth() / 2); 
			menu.setWidth(Game.screenWidth - logo.width - (menu.frame.getBorderWidth() << 1) - menu.frame.getBorderWidth() / 2);
			menu.setHeight( Game.screenHeight - menu.prevArrow.height - (menu.frame.getBorderWidth() << 1) - leftButton.height );
		}
		// Adjust position
		leftButton.setPosition(0, Game.screenHeight - leftButton.height);
		rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);
	}
	
	public final void release() {
		banner = null;
		logo= null;
		menu = null;
		leftButton = null;
		rightButton = null;
	}

}
