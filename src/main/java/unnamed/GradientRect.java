/*
 * Paints a linear gradient between two RGB colors across the node: row by row when direction is 0,
 * column by column otherwise. Each channel is unpacked and held in 16.16 fixed point. The channel
 * difference is divided by the number of lines to get a per-line step, and each line is drawn in
 * the integer part of the running value. Drawing is limited to the node's bounds, and the caller's
 * clip is restored afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GradientRect
    extends SceneNode {

    public int startColor;

    public int endColor;

    public byte direction;

    public GradientRect(int x, int y, int width, int height, int startColor, int endColor, byte direction) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        this.startColor = startColor;
        this.endColor = endColor;
        this.direction = direction;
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
        // A zero width or height would make steps zero, and the integer divisions below would
        // throw, so nothing is drawn in that case.
        if (this.width != 0 && this.height != 0) {
            int clipX = graphics.getClipX();
            int clipY = graphics.getClipY();
            int clipWidth = graphics.getClipWidth();
            int clipHeight = graphics.getClipHeight();
            // Intersects the current clip with the node's bounds. The values saved just above let
            // the caller's clip be restored at the end.
            graphics.clipRect(this.posX, this.posY, this.width, this.height);

            // color components are interpolated in 16.16 fixed point
            graphics.setColor(this.startColor);
            // Calling setColor and then the component getters splits the packed color into
            // channels. For 0x336699, red is 0x33, which is stored as 0x330000.
            int startRed = graphics.getRedComponent() << 16;
            int startGreen = graphics.getGreenComponent() << 16;
            int startBlue = graphics.getBlueComponent() << 16;
            graphics.setColor(this.endColor);
            int endRed = graphics.getRedComponent() << 16;
            int endGreen = graphics.getGreenComponent() << 16;
            int endBlue = graphics.getBlueComponent() << 16;
            int steps = this.direction == 0 ? this.height : this.width;
            // Example: red goes from 0 to 255 over a height of 100. The step is 16711680/100 =
            // 167116, truncated. The last row holds 167116*99 = 16544484, and 16544484>>16 gives
            // 252, so the final row can fall a little short of the end color.
            int redStep = (endRed - startRed) / steps;
            int greenStep = (endGreen - startGreen) / steps;
            int blueStep = (endBlue - startBlue) / steps;
            int red = startRed;
            int green = startGreen;
            int blue = startBlue;
            if (this.direction == 0) {
                // These bounds use the clip that is already narrowed to the node, so only the
                // visible rows are drawn, each across the visible width only.
                int left = Math.max(this.posX, graphics.getClipX());
                int right = Math.min(this.posX + this.width, graphics.getClipX() + graphics.getClipWidth());
                int top = Math.max(this.posY, graphics.getClipY());
                int bottom = Math.min(this.posY + this.height, graphics.getClipY() + graphics.getClipHeight());
                // skip the rows hidden above the clip area
                if (top > this.posY) {
                    // Advancing by the skipped count keeps each visible row the same shade it
                    // would have without clipping. With posY 10 and a clip top of 30, 20 steps are
                    // added.
                    int skipped = top - this.posY;
                    red += redStep * skipped;
                    green += greenStep * skipped;
                    blue += blueStep * skipped;
                }
                for (int row = top; row < bottom; row++) {
                    graphics.setColor(red >> 16, green >> 16, blue >> 16);
                    graphics.drawLine(left, row, right, row);
                    red += redStep;
                    green += greenStep;
                    blue += blueStep;
                }
            } else {
                // The column branch walks every column of the node and leaves trimming to the clip
                // set above.
                int top = this.posY;
                int bottom = this.posY + this.height;
                for (int column = this.posX; column < this.posX + this.width; column++) {
                    graphics.setColor(red >> 16, green >> 16, blue >> 16);
                    graphics.drawLine(column, top, column, bottom);
                    red += redStep;
                    green += greenStep;
                    blue += blueStep;
                }
            }

            graphics.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }
}
