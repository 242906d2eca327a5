/*
 * Turns the opaque shape of an image into a yellow halo image: opaque pixels become solid, and the
 * alpha fades out over a radius tied to the screen's short side. All the work happens once in the
 * constructor. It lays the source alpha into a padded buffer, spreads distance values outward,
 * then maps them through a palette to ARGB. paint only blits the result inside the node bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GlowNode extends SceneNode {
    
    public Image glowImage;
    public GlowNode(Image base) {
        // In 16.16 fixed point, 0x1000 is 1/16, so a 240-pixel short side gives a radius of 15,
        // and the node grows by that radius on every side.
        int glowRadius = Game.fixedMultiply(0x1000, Math.min(Game.screenWidth, Game.screenHeight) << 16) >> 16;
        int baseWidth = base.getWidth();
        int baseHeight = base.getHeight();
        this.width = baseWidth + 2 * glowRadius;
        this.height = baseHeight + 2 * glowRadius;
        final int transparent = 0;
        int[] glowPixels = new int[this.width * this.height];
        // The source pixels land offset by the radius in both directions, leaving a transparent
        // margin for the halo.
        base.getRGB(glowPixels, glowRadius + glowRadius * this.width, this.width, 0, 0, baseWidth, baseHeight);
        
        // The index is a distance value from 0 to radius, and alpha rises as index/radius*255 over
        // yellow. With radius 15, index 14 gives about 238, and index 0 stays fully transparent.
        int[] paletteLookup = new int[glowRadius + 1];
        paletteLookup[0] = transparent;
        for (int i = 1; i < paletteLookup.length; i++) {
            int fixedIntensity = Game.fixedDivide(i << 16, glowRadius << 16);
            int intensity = Game.fixedMultiply(fixedIntensity, 0xFF0000) >> 16;
            paletteLookup[i] = intensity << 24 | 0xFF << 16 | 0xFF << 8 | transparent;
        }

        for (int i = glowPixels.length - 1; i >= 0; i--) {
            // Only alpha matters from here on: any opaque pixel becomes the full radius value and
            // everything else 0, so the source colours are not kept.
            glowPixels[i] = (glowPixels[i] >> 24 & 0xFF) > 0 ? glowRadius : transparent;
        }
        
        // spread decreasing distance values outward from opaque pixels until nothing changes
        boolean sealed = false;
        while (!sealed) {
            sealed = true;
            for (int x = this.width - 2; x > 0; x--) {
                for (int y = this.height - 2; y > 0; y--) {
                    int rowOffset = this.width * y;
                    int leftPixel = glowPixels[rowOffset + x - 1];
                    int rightPixel = glowPixels[rowOffset + x + 1];
                    int topPixel = glowPixels[this.width * (y - 1) + x];
                    int bottomPixel = glowPixels[this.width * (y + 1) + x];
                    
                    int maxNeighbor = Math.max(Math.max(leftPixel, rightPixel), Math.max(topPixel, bottomPixel));
                    maxNeighbor--;
                    
                    int currentPixel = glowPixels[rowOffset + x];
                    // Each step outward loses one and a value of 1 spreads no further, so the halo
                    // is radius-1 pixels wide, while opaque pixels keep the top value. The scan
                    // skips the outer one-pixel frame.
                    if (currentPixel != glowRadius && maxNeighbor > 0 && maxNeighbor > currentPixel) {
                        glowPixels[rowOffset + x] = maxNeighbor;
                        sealed = false;
                    }
                }
            }
        }

        for (int i = glowPixels.length - 1; i >= 0; i--) {
            glowPixels[i] = paletteLookup[glowPixels[i]];
        }
        
        this.glowImage = Image.createRGBImage(glowPixels, this.width, this.height, true);
    }

    public final void paint(Graphics g) {
        //draw glow
        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();
        
        // push
        g.clipRect(this.posX, this.posY, this.width, this.height);
        // The clip becomes the node bounds intersected with the caller's clip, grown one pixel
        // right and down; the saved clip is put back after drawing.
        g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth() + 1, g.getClipHeight() + 1);
        
        // draw
        g.drawImage(this.glowImage, this.posX, this.posY, 0);
        
        // pop
        g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
    }

    public final void release() {
        super.release();
        this.glowImage = null;
    }
}
