package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextLabel extends SceneNode {

	/**
	 * Constructs the text label.
	 * @param text The text.
	 */
	public TextLabel(String text) { this(text, MainCanvas.screenWidth); }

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
	 * Creates the focus indicator.
	 */
	public final void createIndicator() {
		indicator = new ImageNode(MainCanvas.getSprite(MainCanvas.hudBgTileImageId)); layoutIndicator();
	}
	
	public final void setPosition(int layoutx, int layouty) {
		super.setPosition(layoutx, layouty);
		layoutIndicator();
	}

	public final void setVisible(boolean visible) {
		super.setVisible(visible);
		if (indicator != null) indicator.setVisible(visible);
	}

	private void layoutIndicator() {
		if (indicator != null) {
			indicator.setPosition(posx-3, posy-1); indicator.setWidth(width+5); indicator.setHeight(height+2);
		}
	}
	
	public final void enter() {
		if (indicator != null) MainCanvas.sceneStack.replaceWidget(this, indicator);
	}

	public final void leave() {
		if (indicator != null) MainCanvas.sceneStack.removeWidget(indicator);
	}
	
	public final void setText(String text) {
		wrapText(text, MainCanvas.screenWidth);
	}
	
	public final void setWidth(int width) {
		// Rewrap the text to the new width
		wrapText(text, width);
		layoutIndicator();
	}

	public final void wrapText(String text, int width) {
		// Keep the text
		this.text = text;
		this.refresh();
		// Seperate into lines
		SpriteFont font = MainCanvas.getFont(fontId);
		// wrap
		lines = font.wrapText(text, width);
		// See how much is needed
		if (lines.size() == 1) {
			this.width = font.measureWidth(text); this.height = font.getHeight();
		} else {
			this.width = 0;
			for (int i = 0; i < lines.size(); i++) {
				int lwidth = font.measureWidth((String)lines.elementAt(i));
				if (lwidth > this.width) this.width = lwidth;
			}
			this.height = font.getHeight() * lines.size();
		}
		this.refresh();
	}
	
	public final void update() {
		if (scrolling) {
			scrollDelay--;
			// Toggle visibility when the delay runs out
			if (scrollDelay <= 0) {
				scrollDelay = 5;
				this.setVisible(!this.visible);
			}
		}
	}
	
	public final void paint(Graphics g) {
		// Retrieve font for paint
		SpriteFont font = MainCanvas.getFont(fontId);
		int lheight = font.getHeight();
		int layouty = posy;
		// Compute start layoutx
		int layoutx = posx + width / 2;
		// Check horizontal alignment
		if ((alignment & Graphics.LEFT) != 0)
			{ layoutx = posx; }
		else if ((alignment & Graphics.HCENTER) != 0)
			{ layoutx = posx + width / 2; }
		else if ((alignment & Graphics.RIGHT) != 0)
			{ layoutx = posx+width; }
		// Enable some clip
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(posx, posy, width, height);
		// Paint all content
		for (int i = 0; i < lines.size(); i++) {
			String aLine = (String)lines.elementAt(i);
			font.drawText(aLine, layoutx, layouty, alignment, g);
			layouty += lheight; 
		}
		// Restore old clip
		g.setClip(cx, cy, cw, ch);
	}

	public final void release() { 
		super.release();
		lines = null;
		text = null;
	}
	
	public Vector lines;
	public boolean scrolling;
	public int scrollDelay = 5;
	public int fontId = MainCanvas.fontSpriteId;
	public int alignment = Graphics.TOP | Graphics.HCENTER;
	public ImageNode indicator;
	public String text;
	
}
