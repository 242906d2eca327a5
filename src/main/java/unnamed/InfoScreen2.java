/*
 * A screen that shows a full-screen banner, a centred paged caption and a softkey button. enter()
 * puts the three widgets on the scene stack and routes the left and right keys to the caption, so
 * they page its text, and the right softkey to the button. layoutContent() stretches the banner to
 * the screen and pins the button to the bottom-right corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen2 extends SceneNode {
	public Banner emblem;
	public SpriteItem button;
	public PagedList caption;
	
	public InfoScreen2() {
		this.emblem = new Banner();
		this.button = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
		this.caption = new PagedList(LocalizedStrings.getString(20), Graphics.HCENTER, 8);
		// SceneNode's key handlers post command, while its handlePointer posts primaryCommand, so
		// the button answers the softkey and a tap with different messages.
		this.button.command = new Pair((short) 22);
		this.button.primaryCommand = new Pair((short) 8);
	}
	
	public final void enter() {
		Game.sceneStack.addWidget(emblem);
		Game.sceneStack.addWidget(caption);
		Game.sceneStack.addWidget(button);
		Game.sceneStack.leftKey = caption;
		Game.sceneStack.rightKey = caption;
		Game.sceneStack.rightSoftKey = button;
	}

	public final void layoutContent() {
		emblem.setWidth(Game.screenWidth);
		emblem.setHeight(Game.screenHeight);
		button.setPosition(Game.screenWidth - button.width, Game.screenHeight - button.height);
	}

	public final void release() {
		emblem = null;
		button = null;
		caption = null;
	}
}
