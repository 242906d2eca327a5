/*
 * A scene node that draws either a whole Image or one frame of a Sprite. Its size comes from the
 * image or sprite unless given explicitly, and a sprite node whose size differs from its frame is
 * tiled across its bounds. The setters change the frame, transform, size or scalePercent and call
 * refresh. For size changes refresh runs both before and after, so it sees the old and the new
 * size. isOpaqueAt gives per-pixel hit testing for image nodes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ImageNode extends SceneNode {
    
    public Image image;
    public Sprite sprite;
    public int frameIndex;
    public int transform;
    /**
     * Only image nodes use this; 100 draws the whole image.
     */
    public int scalePercent = 100;

    public ImageNode(Image image) {
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    public ImageNode(Sprite sprite) {
        // Uses frame 0 and no transform, with the size read from the sprite's current state
        // without setting its frame first.
        this(sprite, 0, 0, sprite.getWidth(), sprite.getHeight());
    }

    /**
     * Sets the frame and transform on the Sprite itself, so getWidth and getHeight report the
     * transformed frame size, swapped for a 90-degree rotation.
     */
    public ImageNode(Sprite sprite, int frameIndex, int transform) {
        this.sprite = sprite;
        this.sprite.setFrame(frameIndex);
        this.sprite.setTransform(transform);
        this.frameIndex = frameIndex;
        this.transform = transform;
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
    }

    public ImageNode(Sprite sprite, int frameIndex, int transform, int width, int height) {
        this.sprite = sprite;
        this.frameIndex = frameIndex;
        this.transform = transform;
        this.width = width;
        this.height = height;
    }

    public final void setFrameIndex(int frameIndex) {
        this.frameIndex = frameIndex;
        refresh();
    }

    public final void setFrameAndTransform(int frameIndex, int transform) {
        this.frameIndex = frameIndex;
        this.transform = transform;
        refresh();
    }

    /**
     * With resize, the node takes the sprite's size under the new transform; without it the size
     * stays, and paint tiles if the two no longer match.
     */
    public final void setTransform(int transform, boolean resize) {
        if (resize) {
            refresh();
            this.sprite.setFrame(this.frameIndex);
            this.sprite.setTransform(transform);
            this.width = this.sprite.getWidth();
            this.height = this.sprite.getHeight();
        }
        this.transform = transform;
        refresh();
    }

    public final int getFrameCount() {
        if (this.sprite != null) {
            return this.sprite.getRawFrameCount();
        }
        // Image nodes count as one frame, so hasNextFrame is false for them.
        return 1;
    }

    public final boolean hasNextFrame() {
        if (this.frameIndex < getFrameCount() - 1) {
            return true;
        }
        return false;
    }

    public final void setWidth(int width) {
        refresh();
        this.width = width;
        refresh();
    }

    public final void setHeight(int height) {
        refresh();
        this.height = height;
        refresh();
    }

    public final int getSpriteWidth() {
        return this.sprite.getWidth();
    }

    public final void paint(Graphics g) {
        // clip
        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();
        g.clipRect(this.posX, this.posY, this.width, this.height);
        g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth() + 1, g.getClipHeight() + 1);
        
        if (this.image != null) {
            if (this.scalePercent == 100) {
                g.drawImage(this.image, this.posX, this.posY, 0);
            } else {
                // show only a centered part of the image, sized by scalePercent
                int ratio = Game.fixedDivide(this.scalePercent << 16, 100 << 16);
                // Example: scalePercent 50 on an 80x60 image gives a 40x30 window starting 20 and
                // 15 pixels in, while the image itself is drawn unscaled.
                int fpWidth = Game.fixedMultiply(ratio, this.width << 16) >> 16;
                int fpHeight = Game.fixedMultiply(ratio, this.height << 16) >> 16;

                g.clipRect(this.posX + this.width / 2 - fpWidth / 2,
                    this.posY + this.height / 2 - fpHeight / 2, fpWidth, fpHeight);
                g.drawImage(this.image, this.posX, this.posY, 0);
            }
        } else if (this.sprite != null) {
            // Frame and transform are applied before each draw rather than relying on the Sprite's
            // current state, which the constructors and setTransform also change.
            this.sprite.setFrame(this.frameIndex);
            this.sprite.setTransform(this.transform);

            int spriteWidth = this.sprite.getWidth();
            int spriteHeight = this.sprite.getHeight();
            
            if (spriteWidth != this.width || spriteHeight != this.height) {
                // tile the sprite over the visible part of the node
                int tileStartX = this.posX + (g.getClipX() - this.posX) / spriteWidth * spriteWidth;
                int tileStartY = this.posY + (g.getClipY() - this.posY) / spriteHeight * spriteHeight;
                int clipRight = g.getClipX() + g.getClipWidth();
                int clipBottom = g.getClipY() + g.getClipHeight();
                
                for (int y = tileStartY; y < clipBottom; y += spriteHeight) {
                    for (int x = tileStartX; x < clipRight; x += spriteWidth) {
                        this.sprite.setPosition(x, y);
                        this.sprite.paint(g);
                    }
                }
                // restore clip
                g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
                // The early return skips the shared restore at the end, which is why the clip is
                // restored just above.
                return;
            } else {
                this.sprite.setPosition(this.posX, this.posY);
                this.sprite.paint(g);
            }
        }

        // restore clip
        g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
    }

    public final void setScalePercent(int percent) {
        this.scalePercent = percent;
        refresh();
    }

    public final boolean isOpaqueAt(int x, int y) {
        try {
            int[] pixel = new int[1];
            // Out-of-range coordinates, or a node with no image, make this throw, and that is
            // reported as not opaque.
            this.image.getRGB(pixel, 0, this.width, x, y, 1, 1);
            int alpha = pixel[0] >> 24 & 0xFF;
            if (alpha > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public final void release() {
        super.release();
        this.image = null;
        this.sprite = null;
    }
}
