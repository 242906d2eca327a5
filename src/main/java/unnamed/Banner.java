package unnamed;

public final class Banner extends SceneNode {

	public Banner() {
		// Fill the whole screen
		width = MainCanvas.screenWidth;
		height = MainCanvas.screenHeight;
		// Load icon
		icon = new ImageNode( MainCanvas.getSprite(MainCanvas.menuBgCityImageId) );
	}
		
	public final void enter() {
		// Insert it in a hierarchy
		MainCanvas.sceneStack.replaceWidget(this, icon);
	}
	
	public final void setPosition(int layoutx, int layouty) {
		super.setPosition(layoutx, layouty);
		// Relayout it
		layoutContent();
	}

	public final void layoutContent() {
		width = MainCanvas.screenWidth;
		height = MainCanvas.screenHeight;
		icon.setWidth(MainCanvas.screenWidth);
		icon.setHeight(MainCanvas.screenHeight);
	}
	
	public final void release() {
		super.release();
	}
	
	public ImageNode icon;
}
