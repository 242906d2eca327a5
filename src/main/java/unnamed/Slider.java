/*
 * A bar built from two rows of three image cells (start, centre, end) along a horizontal or
 * vertical axis. The upper row is parented to a ColorRect track that is never registered with the
 * scene stack; updateLabel sets the track's length to value over maxValue of the full size, so the
 * upper row is bounded by that fraction. Position and size changes re-run layoutCells and then
 * updateLabel; value changes run only updateLabel.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class Slider extends SceneNode {

	/**
	 * Indexed [row][segment]; enter registers row 1 after row 0, so it paints on top.
	 */
	public ImageNode[][] cells;
	public ColorRect track;
	public byte orientation;
	public int maxValue;
	public int value;
	/**
	 * updateLabel treats 1 as right-anchored and 3 as bottom-anchored; any other value keeps the
	 * track at posX, posY.
	 */
	public byte anchor;
	public TextLabel label;
	
	/**
	 * The frame*1 arguments choose the upper row's frames and frame*0 the lower row's.
	 * Horizontally the centre takes size minus two sprite widths: size 100 with a 10-wide frame
	 * puts the cells at x, x+10 and x+90. The track starts full length until enter runs
	 * updateLabel.
	 */
	public Slider(int layoutX, int layoutY, Sprite sprite, int frameS1, int frameC1, int frameE1, int frameS0, int frameC0, int frameE0, 
			byte orientation, int size, int value, int maxValue, byte anchor) {
		// Copy values
		posX = layoutX; posY = layoutY;
		this.orientation = orientation;
		this.maxValue = maxValue; 
		this.value = value;
		this.anchor = anchor;
		// Create a grid component layout 
		cells = new ImageNode[2][3];
		// Orientation 0 is horizontal, 1 is vertical
		if (orientation == 0) {
			width = size;
			height = sprite.getHeight();
			// Horizontal layout
			int widthC = width - sprite.getWidth() - sprite.getWidth();
			// Create sprites
			cells[0][0] = new ImageNode(sprite, frameS0, 0); cells[0][1] = new ImageNode(sprite, frameC0, 0, widthC, sprite.getHeight()); cells[0][2] = new ImageNode(sprite, frameE0, 0);
			cells[1][0] = new ImageNode(sprite, frameS1, 0); cells[1][1] = new ImageNode(sprite, frameC1, 0, widthC, sprite.getHeight()); cells[1][2] = new ImageNode(sprite, frameE1, 0);
			// Create a backing fill for track
			track = new ColorRect(posX, posY, width, height, 0xffffffff, 0xffffffff);
			// Layout
			for (int i = 0; i < 3; i++) {
				cells[1][i].setPosition(layoutX, layoutY); layoutX += cells[1][i].width;
				// Clip the cell to the track
				cells[1][i].parent = track;
				// lower cell
				cells[0][i].setPosition(cells[1][i].posX, cells[1][i].posY);
			}
		} else if (orientation == 1) {
			// Vertically the thickness is the sprite height and each rotated cap takes one sprite
			// width along the axis, hence the centre length of size minus two widths.
			width = sprite.getHeight();
			height = size;
			// Vertical layout
			int heightC = size - sprite.getWidth() - sprite.getWidth();
			// Create sprites
			cells[0][0] = new ImageNode(sprite, frameS0, Sprite.TRANS_ROT90); cells[0][1] = new ImageNode(sprite, frameC0, Sprite.TRANS_ROT90, width, heightC); cells[0][2] = new ImageNode(sprite, frameE0, Sprite.TRANS_ROT90);
			cells[1][0] = new ImageNode(sprite, frameS1, Sprite.TRANS_ROT90); cells[1][1] = new ImageNode(sprite, frameC1, Sprite.TRANS_ROT90, width, heightC); cells[1][2] = new ImageNode(sprite, frameE1, Sprite.TRANS_ROT90);
			// Create a backing fill for track
			track = new ColorRect(posX, posY, width, height, 0xffffffff, 0xffffffff);
			// Layout
			for (int i = 0; i < 3; i++) {
				cells[1][i].setPosition(layoutX, layoutY); layoutY += cells[1][i].height;
				// Clip the cell to the track
				cells[1][i].parent = track;
				// lower cell
				cells[0][i].setPosition(cells[1][i].posX, cells[1][i].posY);
			}
		}
	}

	/**
	 * Rebuilds cell positions from posX, posY and the current cell sizes and puts the track back
	 * at the origin, dropping any anchor offset until updateLabel runs.
	 */
	private void layoutCells() {
		int layoutX = posX, layoutY = posY;
		if (orientation == 0) {
			// move
			track.setPosition(layoutX, layoutY);
			// layout
			for (int i = 0; i < 3; i++) {
				cells[1][i].setPosition(layoutX, layoutY); layoutX += cells[1][i].width;
				cells[0][i].setPosition(cells[1][i].posX, cells[1][i].posY);
			}
		} else {
			// move
			track.setPosition(layoutX, layoutY);
			// layout cells
			for (int i = 0; i < 3; i++) {
				cells[1][i].setPosition(layoutX, layoutY); layoutY += cells[1][i].height;
				cells[0][i].setPosition(cells[1][i].posX, cells[1][i].posY);
			}
		}
	}

	/**
	 * The label exists only if assigned from outside; updateLabel runs last so the track matches
	 * the value once on screen.
	 */
	public final void enter() {
		// Register cells
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				if (cells[i][j] != null) Game.sceneStack.addWidget(cells[i][j]);
		if (label != null) Game.sceneStack.addWidget(label);
		updateLabel();
	}

	
	public final void leave() {
		// Unregister cells
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 3; j++)
				if (cells[i][j] != null) Game.sceneStack.removeWidget(cells[i][j]);
		if (label != null) Game.sceneStack.removeWidget(label);
	}

	
	public final void setVisible(boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;
			refresh();
			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 3; j++)
					if (cells[i][j] != null) cells[i][j].setVisible(this.visible);
			if (label != null) label.setVisible(this.visible);
		}
	}
	
	/**
	 * updateLabel must follow layoutCells, because it re-applies the right or bottom anchor offset
	 * that layoutCells removed.
	 */
	public final void setPosition(int layoutX, int layoutY) {
		super.setPosition(layoutX, layoutY);
		layoutCells();
		updateLabel();
	}
	
	/**
	 * Ignored for vertical sliders. The centre cells take the new width minus both caps, e.g. 120
	 * with 10-wide caps gives 100; refresh on both sides covers the old and new extent.
	 */
	public final void setWidth(int width) {
		if (orientation == 0) {
			refresh();
			this.width = width;
			int widthC = width - ( cells[0][0].width << 1 );
			// resize cells
			cells[0][1].setWidth(widthC);
			cells[1][1].setWidth(widthC);
			layoutCells();
			updateLabel();
			refresh();
		}
	}
	
	public final void setHeight(int height) {
		if (orientation == 1) {
			refresh();
			this.height = height;
			int heightC = height - ( cells[0][0].height << 1 );
			// resize cells
			cells[0][1].setHeight(heightC);
			cells[1][1].setHeight(heightC);
			layoutCells();
			updateLabel();
			refresh();
		}
	}
	
	/**
	 * Clamps into 0..maxValue first, so setValue(150) with maxValue 100 stores 100; track and
	 * label change only when the stored value does.
	 */
	public final void setValue(int value) {
		if (value > maxValue) value = maxValue;
		else if (value < 0) value = 0;
		if (this.value != value) {
			this.value = value;
			updateLabel();
		}
	}
	
	/**
	 * Swaps width and height, turns every cell by 90 degrees or back, and resets the anchor to
	 * bottom (3) or left (0). The track gets the full swapped extent here and is cut to the value
	 * only on the next updateLabel.
	 */
	public final void setOrientation(byte orientation) {
		if (this.orientation == orientation) return;
		refresh();
		if (this.orientation == 0) {
			int tmp = height;
			height = width;
			width = tmp;
			// Vertical
			for (int i = 0; i < 3; i++) {
				cells[0][i].setTransform(Sprite.TRANS_ROT90, true);
				cells[1][i].setTransform(Sprite.TRANS_ROT90, true);				
			}
			anchor = 3;
		} else {
			int tmp = height;
			height = width;
			width = tmp;
			// Horizontal
			for (int i = 0; i < 3; i++) {
				cells[0][i].setTransform(Sprite.TRANS_NONE, true);
				cells[1][i].setTransform(Sprite.TRANS_NONE, true);				
			}
			anchor = 0;
		}
		track.setWidth(width);
		track.setHeight(height);
		this.orientation = orientation;
		layoutCells();
		refresh();
	}
	
	private void updateLabel() {
		// Uses 16.16 shifts: value 30, maxValue 100 and width 200 give a ratio near 0.3 and a
		// track about 60 pixels long.
		if (orientation == 0) {
			// Convert value max range
			int newWidth = Game.fixedDivide(value << 16, maxValue << 16);
			// Scale
			newWidth = Game.fixedMultiply(newWidth, width << 16) >> 16;
			track.setWidth(newWidth);
			// If right anchored, lets fix position
			if (anchor == 1) {
				track.setPosition(posX+width-track.width, posY);
			}
			// Update and reposition label
			if (label != null) {
				// Shows e.g. 30/100 centred over the middle cell; vertical sliders never update
				// their label.
				label.setText(value + "/" + maxValue); 
				label.setPosition(cells[1][1].posX + cells[1][1].width / 2 - label.width / 2, cells[1][1].posY);
			}
		} else {
			// Convert value max range
			int newHeight = Game.fixedDivide(value << 16, maxValue << 16);
			// Scale
			newHeight = Game.fixedMultiply(newHeight, height << 16) >> 16;
			track.setHeight(newHeight);
			// If bottom anchored, lets fix position
			if (anchor == 3) {
				track.setPosition(posX, posY+height-track.height);
			}
		}
	}

}
