package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends SceneNode {

	/**
	 * Constructs the text label.
	 * @param text The text.
	 */
	public TextLabel(String text) { this(text, Game.screenWidth); }

	/**
	 * Constructs the text label.
	 * @param text The text.
	 * @param width The width to wrap the text at.
	 */
	private TextLabel(String text, int width) {
		// Layout given text
		wrapText(text, width);
	}

	/**
	 * Sets the font used to draw the text.
	 * @param fontId the font id.
	 */
	public final void setFontId(int fontId) {
		this.fontId = fontId; refresh();
	}

	/**
	 * Creates the plate drawn behind the text.
	 */
	public final void createBackground() {
		// Must be called before the label enters, since enter is where the background gets
		// registered.
		background = new ImageNode(Game.getSprite(Game.hudBgTileImageId)); layoutBackground();
	}
	
	public final void setPosition(int layoutX, int layoutY) {
		super.setPosition(layoutX, layoutY);
		layoutBackground();
	}

	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (background != null) background.setVisible(visible);
	}

	private void layoutBackground() {
		if (background != null) {
			// The plate reaches 3 px left and 2 px right of the text (posX-3 to posX+width+2), and
			// 1 px above and below it.
			background.setPosition(posX-3, posY-1); background.setWidth(width+5); background.setHeight(height+2);
		}
	}
	
	public final void enter() {
		// The plate goes just below the label, so it paints first.
		if (background != null) Game.sceneStack.insertWidgetBelow(this, background);
	}

	public final void leave() {
		if (background != null) Game.sceneStack.removeWidget(background);
	}
	
	public final void setText(String text) {
		// Always rewraps at screen width, dropping any width given through setWidth.
		wrapText(text, Game.screenWidth);
	}
	
	public final void setWidth(int width) {
		// Rewrap the text to the new width
		wrapText(text, width);
		layoutBackground();
	}

	public final void wrapText(String text, int width) {
		// Keep the text
		this.text = text;
		// refresh runs before and after the resize so both the old and the new bounds repaint.
		this.refresh();
		// Separate into lines
		SpriteFont font = Game.getFont(fontId);
		// wrap
		lines = font.wrapText(text, width);
		// See how much is needed
		if (lines.size() == 1) {
			this.width = font.measureWidth(text); this.height = font.getHeight();
		} else {
			this.width = 0;
			for (int i = 0; i < lines.size(); i++) {
				int lineWidth = font.measureWidth((String)lines.elementAt(i));
				if (lineWidth > this.width) this.width = lineWidth;
			}
			this.height = font.getHeight() * lines.size();
		}
		this.refresh();
	}
	
	public final void update() {
		if (blinking) {
			blinkDelay--;
			// Toggle visibility when the delay runs out
			if (blinkDelay <= 0) {
				blinkDelay = 5;
				this.setVisible(!this.visible);
			}
		}
	}
	
	public final void paint(Graphics g) {
		// Retrieve font for paint
		SpriteFont font = Game.getFont(fontId);
		int lineHeight = font.getHeight();
		int layoutY = posY;
		// Compute start layoutX
		int layoutX = posX + width / 2;
		// Check horizontal alignment
		if ((alignment & Graphics.LEFT) != 0)
			{ layoutX = posX; }
		else if ((alignment & Graphics.HCENTER) != 0)
			{ layoutX = posX + width / 2; }
		else if ((alignment & Graphics.RIGHT) != 0)
			{ layoutX = posX+width; }
		// Enable some clip
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(posX, posY, width, height);
		// Paint all content
		for (int i = 0; i < lines.size(); i++) {
			String line = (String)lines.elementAt(i);
			font.drawText(line, layoutX, layoutY, alignment, g);
			layoutY += lineHeight; 
		}
		// Restore old clip
		g.setClip(cx, cy, cw, ch);
	}

	/**
	 * The background plate is not released here.
	 */
	public final void release() { 
		super.release();
		lines = null;
		text = null;
	}
	
	public Vector lines;
	public boolean blinking;
	public int blinkDelay = 5;
	public int fontId = Game.textFontId;
	public int alignment = Graphics.TOP | Graphics.HCENTER;
	public ImageNode background;
	public String text;
	
}
