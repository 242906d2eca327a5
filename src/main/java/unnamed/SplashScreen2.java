/*
 * Splash screen in two variants. Type 0 shows a logo on an orange background above a white footer
 * strip with its own image. Type 1 shows a logo on white, with no footer. Every part carries the
 * same command, both as command and as primaryCommand, so the keys routed to the logo and a tap
 * both post it. Once 3.5 seconds have passed since enter(), each update() posts message 2.
 */
package unnamed;

public final class SplashScreen2 extends SceneNode {
	public ImageNode logo;
	public ImageNode footer;
	public ColorRect background;
	public ColorRect footerBackground;
	public long startTime;
	
	public SplashScreen2(byte type, Pair command) {
		if (type == 0) {
			this.logo = new ImageNode(Game.getSprite(Game.publisherLogoImageId));
			this.footer = new ImageNode(Game.getSprite(Game.publisherSiteImageId));
			this.background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 0xFE802B);
			// The footer strip spans the screen bottom and is 10 pixels taller than the footer
			// image.
			this.footerBackground = new ColorRect(0, Game.screenHeight - footer.height - 10, Game.screenWidth, footer.height + 10, 0xFFFFFF);

			this.logo.command = command;
			this.footer.command = command;
			this.background.command = command;
			this.footerBackground.command = command;

			this.logo.primaryCommand = command;
			this.footer.primaryCommand = command;
			this.background.primaryCommand = command;
			this.footerBackground.primaryCommand = command;
		} else if (type == 1) {
			this.logo = new ImageNode(Game.getSprite(Game.developerLogoImageId));
			this.background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 0xFFFFFF);
			this.logo.command = command;
			this.background.command = command;
			this.logo.primaryCommand = command;
			this.background.primaryCommand = command;
		}
	}
	
	public final void enter() {
		Game.sceneStack.addWidget(background);
		Game.sceneStack.addWidget(footerBackground);
		Game.sceneStack.addWidget(logo);
		Game.sceneStack.addWidget(footer);
		// The logo takes the keys, so its inherited handlers post the shared command.
		Game.sceneStack.fireKey = this.logo;
		Game.sceneStack.leftSoftKey = this.logo;
		Game.sceneStack.rightSoftKey = this.logo;
		startTime = System.currentTimeMillis();		
	}
	
	public final void layoutContent() {
		background.setWidth(Game.screenWidth);
		background.setHeight(Game.screenHeight);
		logo.centerOnScreen();
		// The footer parts exist only for type 0.
		if (footerBackground != null && footer != null) {
			footerBackground.setWidth(Game.screenWidth);
			footerBackground.setHeight(footer.height + 10);
			footerBackground.setPosition(0, Game.screenHeight - footer.height - 10);
			// Centres the footer image inside the strip.
			footer.alignTo(footerBackground);
		}
	}

	public final void update() {
		// The condition stays true, so message 2 is posted on every tick after the first 3500 ms
		// until the screen is replaced.
		if (System.currentTimeMillis() - startTime > 3500) {
			Game.postMessage(new Pair((short) 2));
		}
	}

	public final void release() {
		logo = null;
		footer = null;
		background = null;
		footerBackground = null;
	}
}
