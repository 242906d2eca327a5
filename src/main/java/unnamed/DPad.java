/*
 * Draws a nine-piece border around a rectangle from nine frames of the border sprite: four
 * corners, four edges and an optional center fill. The node's own position and size describe the
 * inner rectangle. setPosition, setWidth and setHeight each call layout, which places the corners
 * and edges just outside that rectangle and stretches the edges and center to fit it. enter and
 * leave add the pieces to Game.sceneStack relative to this node and remove them, and setVisible
 * forwards to each piece.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class DPad extends SceneNode {
    public ImageNode up;
    public ImageNode topRight;
    public ImageNode topLeft;
    public ImageNode bottomLeft;
    public ImageNode bottomRight;
    public ImageNode left;
    public ImageNode right;
    public ImageNode down;
    public ImageNode center;

    public DPad() {
        this(true);
    }

    /**
     * The frame indices follow a 3x3 grid read row by row, from 0 at top-left through 8 at
     * bottom-right, with 4 as the center. The starting size is one frame, and no piece is
     * positioned until a setter runs layout. When hasCenter is false the center stays null, and
     * every method checks for that.
     */
    public DPad(boolean hasCenter) {
        Sprite sprite = Game.getSprite(Game.borderImageId);
        this.width = sprite.getWidth();
        this.height = sprite.getHeight();
        this.topLeft = new ImageNode(sprite, 0, 0);
        this.topRight = new ImageNode(sprite, 2, 0);
        this.bottomRight = new ImageNode(sprite, 8, 0);
        this.bottomLeft = new ImageNode(sprite, 6, 0);
        this.up = new ImageNode(sprite, 1, 0, this.width, sprite.getHeight());
        this.down = new ImageNode(sprite, 7, 0, this.width, sprite.getHeight());
        this.left = new ImageNode(sprite, 3, 0, sprite.getWidth(), this.height);
        this.right = new ImageNode(sprite, 5, 0, sprite.getWidth(), this.height);
        if (hasCenter) {
            this.center = new ImageNode(sprite, 4, 0, this.width, this.height);
        }
    }

    public final void enter() {
        if (this.center != null) {
            Game.sceneStack.insertWidgetBelow(this, this.center);
        }
        Game.sceneStack.insertWidgetBelow(this, this.topLeft);
        Game.sceneStack.insertWidgetBelow(this, this.topRight);
        Game.sceneStack.insertWidgetBelow(this, this.bottomLeft);
        Game.sceneStack.insertWidgetBelow(this, this.bottomRight);
        Game.sceneStack.insertWidgetBelow(this, this.left);
        Game.sceneStack.insertWidgetBelow(this, this.right);
        Game.sceneStack.insertWidgetBelow(this, this.up);
        Game.sceneStack.insertWidgetBelow(this, this.down);
    }

    public final void leave() {
        if (this.center != null) {
            Game.sceneStack.removeWidget(this.center);
        }
        Game.sceneStack.removeWidget(this.topLeft);
        Game.sceneStack.removeWidget(this.topRight);
        Game.sceneStack.removeWidget(this.bottomLeft);
        Game.sceneStack.removeWidget(this.bottomRight);
        Game.sceneStack.removeWidget(this.left);
        Game.sceneStack.removeWidget(this.right);
        Game.sceneStack.removeWidget(this.up);
        Game.sceneStack.removeWidget(this.down);
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);
        this.layout();
    }

    public final void setWidth(int w) {
        this.width = w;
        this.layout();
    }

    public final void setHeight(int h) {
        this.height = h;
        this.layout();
    }

    /**
     * Reports the top-left corner's width as the border thickness, though layout uses each piece's
     * own width and height. MenuScreen uses this value to inset its menu.
     */
    public final int getBorderWidth() {
        return this.topLeft.width;
    }

    public final void setVisible(boolean visible) {
        this.topLeft.setVisible(visible);
        this.topRight.setVisible(visible);
        this.bottomLeft.setVisible(visible);
        this.bottomRight.setVisible(visible);
        this.left.setVisible(visible);
        this.right.setVisible(visible);
        this.up.setVisible(visible);
        this.down.setVisible(visible);
        if (this.center != null) {
            this.center.setVisible(visible);
        }
    }

    /**
     * For example, with position (20, 30), a 100x50 size and 8-pixel pieces, topLeft goes to (12,
     * 22), topRight to (120, 22), bottomLeft to (12, 80) and bottomRight to (120, 80). up goes to
     * (20, 22) stretched to 100 wide, and left goes to (12, 30) stretched to 50 high.
     */
    private void layout() {
        this.topLeft.setPosition(this.posX - this.topLeft.width, this.posY - this.topLeft.height);
        this.topRight.setPosition(this.posX + this.width, this.posY - this.topRight.height);
        this.bottomLeft.setPosition(this.posX - this.bottomLeft.width, this.posY + this.height);
        this.bottomRight.setPosition(this.posX + this.width, this.posY + this.height);
        this.up.setPosition(this.posX, this.posY - this.up.height);
        this.down.setPosition(this.posX, this.posY + this.height);
        this.left.setPosition(this.posX - this.left.width, this.posY);
        this.right.setPosition(this.posX + this.width, this.posY);
        if (this.center != null) {
            this.center.setPosition(this.posX, this.posY);
            this.center.setWidth(this.width);
            this.center.setHeight(this.height);
        }
        this.up.setWidth(this.width);
        this.down.setWidth(this.width);
        this.left.setHeight(this.height);
        this.right.setHeight(this.height);
    }

    /**
     * The base release runs first, and then each piece reference is cleared, including a null
     * center.
     */
    public final void release() {
        super.release();
        this.topLeft = null;
        this.topRight = null;
        this.bottomLeft = null;
        this.bottomRight = null;
        this.left = null;
        this.right = null;
        this.up = null;
        this.down = null;
        this.center = null;
    }
}
