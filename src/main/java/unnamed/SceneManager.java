package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the widgets of a screen and repaints their invalidated regions.
 */
public final class SceneManager  {

	/**
	 * The order of items is the paint order, so the last item is drawn on top. Pointer hits are
	 * tested from the end.
	 */
	public Vector items;
	public Vector regions;
	public int viewX, viewY;
	public int viewWidth, viewHeight;
	public boolean dirty;
	public SceneNode fireKey, leftSoftKey, rightSoftKey;
	public SceneNode upKey, downKey;
	public SceneNode leftKey, rightKey;
	public SceneNode focusedWidget;
	/**
	 * Pool of spare Rects, reused last-in first-out so dirty regions do not allocate each frame.
	 */
	public Vector freeRegions;
	public boolean fullScreen = false;

	public SceneManager() {
		items = new Vector(50); regions = new Vector(50); freeRegions = new Vector(50, 10);
	}
	
	public final void setView(int viewX, int viewY, int viewWidth, int viewHeight) {
		this.viewX = viewX;
		this.viewY = viewY;
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
	}
	
	/**
	 * Null and duplicate nodes are ignored. enter runs after the node is in items, so enter can
	 * use insertWidgetBelow relative to the node itself.
	 */
	public final void addWidget(SceneNode aNode) {
		// Check for parameters
		if (( aNode == null ) || ( items.contains(aNode) )) return;
		// Add an item to a scenegraph
		items.addElement(aNode);
		// Enter the node
		aNode.enter();
		// Refresh display
		addDirtyRegion(aNode.posX, aNode.posY, aNode.width, aNode.height);
	}
	
	/**
	 * The node's current bounds are marked dirty before it is removed, so the area it covered gets
	 * repainted.
	 */
	public final void removeWidget(SceneNode aNode) {
		// Check for parameters
		if (( aNode == null ) || ( !items.contains(aNode) ))  return;
		// Refresh display
		addDirtyRegion(aNode.posX, aNode.posY, aNode.width, aNode.height);
		// Remove an item from a scenegraph
		items.removeElement(aNode);
		// Leave the node
		aNode.leave();
	}
	
	// Inserts a widget right before another one
	public final void insertWidgetBelow(SceneNode what, SceneNode aNode) {
		// Try to find the node
		int index;
		// Check if widget is in a list
		if ((index = items.indexOf(what)) != -1) {
			// If what is not registered, nothing happens and aNode is never entered. aNode is not
			// checked for duplicates.
			items.insertElementAt(aNode, index);
			// Make it enter the list
			aNode.enter();
			// Add to update
			addDirtyRegion(aNode.posX, aNode.posY, aNode.width, aNode.height);
		}
	}
	
	// Modifies the stack order
	public final void reinsertWidget(SceneNode aNode) {
		// Moves the node to the top of the paint order. It goes through leave and then enter.
		removeWidget(aNode);
		addWidget(aNode);
	}
	
	// Removes everything from a scene manager and reclaims
	// its resources
	public final void clearAll() {
		// Every item gets release, but none gets leave.
		for (int i = 0; i < items.size(); i++) {
			((SceneNode)(items.elementAt(i))).release();
		}
		// Remove all nodes
		items.removeAllElements();
		regions.removeAllElements(); freeRegions.removeAllElements();
		// Clear the key targets
		fireKey = null; leftSoftKey = null; rightSoftKey = null;
		upKey = null; downKey = null; leftKey = null; rightKey = null;
		focusedWidget = null;
		// Reflect changes
		addDirtyRegion(viewX, viewY, viewWidth, viewHeight);
	}
	
	// Calls layoutContent on all widgets inside this screen
	public final void layoutAll() {
		for (int i = 0; i < items.size(); i++) {
			((SceneNode)items.elementAt(i)).layoutContent();
		}
	}

	public final void refreshAll() {
		for (int i = 0; i < items.size(); i++) {
			items.elementAt(i);
		}
	}
	
	public final void reviewAll() {
		for (int i = 0; i < items.size(); i++) {
			items.elementAt(i);
		}
	}
	
	// Marks a region of the screen for repainting
	public final void addDirtyRegion(int layoutX, int layoutY, int layoutWidth, int layoutHeight) {
		// Don't merge empty regions
		if ((layoutWidth > 0) && (layoutHeight > 0)) {
			// Each region is one pixel wider and taller than the node, so a 10x10 node marks
			// 11x11.
			layoutWidth++; layoutHeight++;
			// Check for full screen
			if (fullScreen) {
				layoutX = viewX;
				layoutY = viewY;
				layoutWidth = viewWidth;
				layoutHeight = viewHeight;
			}
			// Obtain a rect in global space
			Rect newRegion = obtainRegion();
			// Set it
			newRegion.set(layoutX, layoutY, layoutWidth, layoutHeight);
			// Clamp it
			newRegion.clampTo(viewX, viewY, viewWidth, viewHeight);
			// Check if any of the regions intersects us
			for (int i = regions.size() - 1; i >= 0; i--) {
				Rect other = (Rect)regions.elementAt(i);
				// If so, just join it
				if (other.intersects(newRegion)) {
					other.unionWith(newRegion);
					// Return back to free list
					recycleRegion(newRegion);
					return;
				}
			}
			// Add for painting
			regions.addElement(newRegion);
		}
	}
	
	// Invokes an update cycle on all widgets in the list
	public final void updateAll() {
		for (int i = 0; i < items.size(); i++) {
			((SceneNode)items.elementAt(i)).update();
		}
	}
	
	// Paints all waiting regions on a screen
	public final void paint(Graphics g) {
		boolean merged = false;
		// Check for merges
		while (!merged) {
			merged = true;
			for (int i = 0, size = regions.size(); i < size; i++) {
				Rect one = (Rect)regions.elementAt(i);
				for (int j = i+1; j < size; j++) {
					Rect other = (Rect)regions.elementAt(j);
					if (one.intersects(other)) {
						one.unionWith(other);
						regions.removeElement(other);
						// Return the region
						recycleRegion(other);
						merged = false;
						break;
					}
				}
				if (!merged) break;
			}
		}
		// Remember whether anything gets painted
		dirty = regions.size() != 0;
		// Paint dirty regions
		for (int i = 0, size = regions.size(); i < size; i++) {
			Rect rgn = (Rect)regions.elementAt(i);
			// Invoke paint on every damaged widget
			for (int j = 0, jSize = items.size(); j < jSize; j++) {
				SceneNode node = (SceneNode)items.elementAt(j);
				// Check visibility
				if (node.visible) {
					// Check clip for clip rect intersect
					SceneNode.sharedBounds.set( rgn.x, rgn.y, rgn.width, rgn.height );
					// Intersect with the node bounds
					node.clipToBounds(SceneNode.sharedBounds);
					// Do not allow zero size clip region
					if ((SceneNode.sharedBounds.width <= 0) || (SceneNode.sharedBounds.height <= 0)) continue;
					if (rgn.intersects( SceneNode.sharedBounds )) {
						g.setClip(SceneNode.sharedBounds.x, SceneNode.sharedBounds.y, SceneNode.sharedBounds.width, SceneNode.sharedBounds.height);
						node.paint(g);
					}
				}
			}
			// Unregister
			recycleRegion(rgn);
		}
		// Remove all regions
		regions.removeAllElements();
	}
	
	public final void pointerPressed(int x, int y) {
		// Check for registered
		for (int i = items.size() - 1; i >= 0; i--) {
			SceneNode node = (SceneNode)items.elementAt(i);
			if (node.parent == null) {
				if (( node.visible ) && ( Rect.containsPoint(node.posX, node.posY, node.width, node.height, x, y) )) {
					if (node.handlePointer(x, y)) {
						focusedWidget = node;
						return;
					} 
				} 
			} else {
				if (( node.visible ) && ( node.parent.visible ) &&
					( Rect.containsPoint(node.parent.posX, node.parent.posY, node.parent.width, node.parent.height, x, y) ) &&	
					( Rect.containsPoint(node.posX, node.posY, node.width, node.height, x, y) )) {
					if (node.handlePointer(x, y)) {
						focusedWidget = node;
						return;
					} 
				} 
			}
		}
	}
	
	public final void pointerReleased(int x, int y) {
		// Tell focus to react
		if (focusedWidget != null) {
			focusedWidget.onSecondaryAction();
			focusedWidget = null;
		}
	}
	
	private Rect obtainRegion() {
		Rect region = null;
		if (freeRegions.isEmpty()) {
			region = new Rect();
		} else {
			int last = (freeRegions.size() - 1);
			region = (Rect)freeRegions.elementAt(last);
			freeRegions.removeElementAt(last);
		}
		return region;
	}
	
	private void recycleRegion(Rect region) {
		freeRegions.addElement(region);
	}
}
