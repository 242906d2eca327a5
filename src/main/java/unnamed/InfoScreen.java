/*
 * Builds the help screen: eight localized strings are joined into one paged text block over a
 * full-screen banner, with a close softkey at the bottom right. enter registers the widgets and
 * sends the left and right keys to the text and the right softkey to the button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends SceneNode {

	public Banner banner;
	public SpriteItem closeButton;
	public PagedList helpText;
	
	public InfoScreen() { 
		banner = new Banner();
		// Create buttons
		closeButton = new SpriteItem( Game.getSprite(Game.softkeysImageId), 0x2 );
		// Create help text
		StringBuffer text = new StringBuffer();

		// Sections are separated by one blank line; the final section gets no trailing newlines.
		text.append(LocalizedStrings.getString(51)).append("\n\n");
		text.append(LocalizedStrings.getString(38)).append("\n\n");
		text.append(LocalizedStrings.getString(22)).append("\n\n");
		text.append(LocalizedStrings.getString(23)).append("\n\n");
		text.append(LocalizedStrings.getString(35)).append("\n\n");
		text.append(LocalizedStrings.getString(36)).append("\n\n");
		text.append(LocalizedStrings.getString(49)).append("\n\n");
		text.append(LocalizedStrings.getString(50));

		helpText = new PagedList(text.toString(), Graphics.HCENTER, 7);
		closeButton.command = new Pair((short) 22);
		closeButton.primaryCommand = new Pair((short) 8);
	}
	
	public final void enter() {
		Game.sceneStack.addWidget(banner);
		Game.sceneStack.addWidget(helpText);
		Game.sceneStack.addWidget(closeButton);
		Game.sceneStack.leftKey = helpText;
		Game.sceneStack.rightKey = helpText;
		Game.sceneStack.rightSoftKey = closeButton;
	}
	
	public final void layoutContent() {
		banner.setWidth(Game.screenWidth);
		banner.setHeight(Game.screenHeight);
		// Place the buttons
		closeButton.setPosition(Game.screenWidth-closeButton.width, Game.screenHeight-closeButton.height);
	}
	
	/**
	 * Only drops references; the children were registered with the scene stack, whose clearAll
	 * calls release on each listed widget itself.
	 */
	public final void release() {
		banner = null;
		closeButton = null;
		helpText = null;
	}
	
}
