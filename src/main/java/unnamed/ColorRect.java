/*
 * Draws a filled rectangle node through MIDP Graphics, with an optional one-pixel outline and
 * optional rounded corners. Fill and border are each drawn only when their color is not negative,
 * so -1 switches that part off. The size setters call refresh once with the old size and once with
 * the new one.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ColorRect
    extends SceneNode {

    public int fillColor;

    public int borderColor;

    public int cornerRadius;

    public ColorRect(int x, int y, int width, int height, int fillColor) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.fillColor = fillColor;
        // -1 leaves the border off, because paint only draws colors that are zero or greater.
        this.borderColor = -1;
        this.cornerRadius = 0;
    }

    public ColorRect(int x, int y, int width, int height, int fillColor, int borderColor) {
        this(x, y, width, height, fillColor);
        this.borderColor = borderColor;
    }

    public final void setBorderColor(int color) {
        this.borderColor = color;
        this.refresh();
    }

    public final void setWidth(int width) {
        this.refresh();
        this.width = width;
        this.refresh();
    }

    public final void setHeight(int height) {
        this.refresh();
        this.height = height;
        this.refresh();
    }

    public final void paint(Graphics graphics) {
        // A radius of 0 gives square corners. Any other value is passed as both the arc width and
        // the arc height.
        if(this.cornerRadius == 0) {
            if(this.fillColor >= 0) {
                graphics.setColor(this.fillColor);
                graphics.fillRect(this.posX, this.posY, this.width, this.height);
            }

            if(this.borderColor >= 0) {
                graphics.setColor(this.borderColor);
                // MIDP drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the
                // outline on the same area that fillRect paints.
                graphics.drawRect(this.posX, this.posY, this.width - 1, this.height - 1);
            }
        } else {
            if(this.fillColor >= 0) {
                graphics.setColor(this.fillColor);
                graphics.fillRoundRect(this.posX, this.posY, this.width, this.height, this.cornerRadius, this.cornerRadius);
            }

            if(this.borderColor >= 0) {
                graphics.setColor(this.borderColor);
                graphics.drawRoundRect(this.posX, this.posY, this.width - 1, this.height - 1, this.cornerRadius, this.cornerRadius);
            }
        }

    }
}
