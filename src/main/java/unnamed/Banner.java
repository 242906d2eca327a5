/*
 * A full-screen backdrop: it sizes itself to the screen and places a stretched image of the menu
 * background sprite below itself in the scene stack.
 */
package unnamed;

public final class Banner extends SceneNode {

	public Banner() {
		// Fill the whole screen
		width = Game.screenWidth;
		height = Game.screenHeight;
		// Load icon
		icon = new ImageNode( Game.getSprite(Game.menuBgImageId) );
	}
		
	/**
	 * Runs from addWidget once this banner is already listed, so insertWidgetBelow finds it and
	 * puts the icon just before it, where it is painted first.
	 */
	public final void enter() {
		// Insert it in a hierarchy
		Game.sceneStack.insertWidgetBelow(this, icon);
	}
	
	public final void setPosition(int layoutX, int layoutY) {
		super.setPosition(layoutX, layoutY);
		// Relayout it
		layoutContent();
	}

	public final void layoutContent() {
		width = Game.screenWidth;
		height = Game.screenHeight;
		icon.setWidth(Game.screenWidth);
		icon.setHeight(Game.screenHeight);
	}
	
	public final void release() {
		super.release();
	}
	
	public ImageNode icon;
}
