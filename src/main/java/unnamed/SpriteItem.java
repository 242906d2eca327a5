/*
 * Draws one frame of a Sprite at the node's position and can bob back and forth by a few pixels on
 * each update.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class SpriteItem extends SceneNode {

	public int frame;
	public int transform;
	public Sprite sprite;
	public int state = 0;
	public int steps = 0;
	public int direction = 0;
	
	public SpriteItem(Sprite sprite, int frame) {
		// Copy some things
		this.sprite = sprite;
		this.frame = frame;
		// Set some params
		width = sprite.getWidth();
		height = sprite.getHeight();
	}
	
	public SpriteItem(Sprite sprite, int frame, int transform) {
		this(sprite, frame);
		this.transform = transform;
	}
	
	/**
	 * The Sprite can be shared by several items (MainMenu hands one icon sprite to four), so
	 * frame, transform and position are reapplied on every paint.
	 */
	public void paint(Graphics g) {
		// Set new frames
		sprite.setFrame(frame);
		sprite.setTransform(transform);
		// Repaint
		sprite.setPosition(posX, posY);
		sprite.paint(g);
	}
	
	public final void setFrameAndTransform(int frame, int transform) {
		this.frame = frame;
		this.transform = transform;
		this.refresh();
	}
	
	/**
	 * The state is stored even for values outside 1 to 4; those keep the old direction and make
	 * update do nothing.
	 */
	public final void setState(byte state) {
		this.state = state;
		// States 1 and 2 move horizontally, 3 and 4 vertically
		switch (state) {
		case 1:
			this.direction = -1;
			break;
		case 2:
			this.direction = 1;
			break;
		case 3:
			this.direction = -1;
			break;
		case 4:
			this.direction = 1;
			break;
		default: return;
		}
	}

	/**
	 * Moves one pixel per call and reverses after three steps: from x 10 in state 1 it visits 9,
	 * 8, 7, then 8, 9, 10, and repeats.
	 */
	public final void update() {
		switch (state) {
		case 1:
		case 2:
			if (direction < 0) {
				// flip backward
				setPosition(posX-1, posY);
				steps++;
				if (steps == 3) {
					direction = 1;
					steps = 0;
				}
			} else {
				// flip forward
				setPosition(posX+1, posY);
				steps++;
				if (steps == 3) {
					direction = -1;
					steps = 0;
				}
			}
			break;
		case 3:
		case 4:
			if (direction < 0) {
				// flip backward
				setPosition(posX, posY-1);
				steps++;
				if (steps == 3) {
					direction = 1;
					steps = 0;
				}
			} else {
				// flip forward
				setPosition(posX, posY+1);
				steps++;
				if (steps == 3) {
					direction = -1;
					steps = 0;
				}
			}
			break;
		default: break;
		}
	}
	
	/**
	 * Resets only the step counter, so the swing restarts its three-step count from wherever the
	 * item now is.
	 */
	public final void layoutContent() {
		steps = 0;
	}
	
	public void release() {
		sprite = null;
	}
}
