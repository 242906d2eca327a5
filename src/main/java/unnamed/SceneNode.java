/*
 * Base node of the scene graph. It holds a position and size, a visibility flag, an optional
 * parent and up to three command messages. Every change to geometry or visibility goes through
 * refresh(), which reports the affected rectangle, clipped by all ancestors, to the scene stack as
 * dirty. The default key handlers post command, and the default pointer handler posts
 * primaryCommand.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class SceneNode {
	public int posX;
	public int posY;
	public int width;
	public int height;
	
	public boolean visible = true;

	public Pair command;
	public SceneNode parent;
	/**
	 * A single scratch rectangle shared by every node's refresh().
	 */
	public static Rect sharedBounds = new Rect();
	public Pair primaryCommand;
	public Pair secondaryCommand;

	public void setPosition(int x, int y) {
		// Refreshing before and after the move marks both the old and the new area dirty. A hidden
		// node only stores its coordinates.
		if (this.visible) {
			refresh();
			this.posX = x;
			this.posY = y;
			refresh();
		} else {
			this.posX = x;
			this.posY = y;
		}
	}

	public final void centerOnScreen() {
		setPosition(Game.centerX - width / 2, Game.centerY - height / 2);
	}

	public final void alignTo(SceneNode node) {
		setPosition(node.getCenterX() - width / 2, node.getCenterY() - height / 2);
	}
	
	public final int getCenterX() {
		return this.posX + width / 2;
	}

	public final int getCenterY() {
		return this.posY + height / 2;
	}
	
	public void setWidth(int width) {
		refresh();
		this.width = width;
		refresh();
	}

	public void setHeight(int height) {
		refresh();
		this.height = height;
		refresh();
	}
	
	public void paint(Graphics gc) {
	}
	
	public void update() {
	}

	public void moveBy(int dx, int dy) {
		setPosition(this.posX + dx, this.posY + dy);
	}

	public void setVisible(boolean visible) {
		// Refreshes only on a real change, marking the node's area once.
		if (this.visible != visible) {
			this.visible = visible;
			refresh();
		}
	}
	
	public final void refresh() {
		// A root node marks its whole box. A child's box is clipped by every ancestor in turn
		// before it is marked.
		if (parent == null) {
			Game.sceneStack.addDirtyRegion(posX, posY, width, height);
		} else {
			sharedBounds.x = this.posX;
			sharedBounds.y = this.posY;
			sharedBounds.width = this.width;
			sharedBounds.height = this.height;
			parent.clipToBounds(sharedBounds);
			Game.sceneStack.addDirtyRegion(sharedBounds.x, sharedBounds.y, sharedBounds.width, sharedBounds.height);
		}
	}
	
	public final void clipToBounds(Rect src) {
		src.clampTo(posX, posY, width, height);
		if (parent != null) parent.clipToBounds(src);
	}
	
	public void handleCommand(Pair command) {		
	}

	public void onFireKey() {
		Game.postMessage(command);
	}
	
	public void onLeftSoftKey() {
		Game.postMessage(command);
	}

	public void onRightSoftKey() {
		Game.postMessage(command);
	}

	public void onUpKey() {
		Game.postMessage(command);
	}

	public void onDownKey() {
		Game.postMessage(command);
	}

	public void onLeftKey() {
		Game.postMessage(command);
	}

	public void onRightKey() {
		Game.postMessage(command);
	}

	public void enter() {
	}

	public void leave() {
	}

	public void layoutContent() {
	}
	
	public void release() {
		this.command = null;
		this.primaryCommand = null;
		this.secondaryCommand = null;
		this.parent = null;		
	}

	public boolean handlePointer(int x, int y) {
		// A node with only a secondary command still consumes the tap without posting anything.
		// onSecondaryAction() is what posts that command.
		if (primaryCommand != null) {
			Game.postMessage(primaryCommand);
			return true;
		} else if (secondaryCommand != null) {
			return true;
		} else {
			return false;
		}
	}

	public final void onSecondaryAction() {
		Game.postMessage(secondaryCommand);
	}
}
