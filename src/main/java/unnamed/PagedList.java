/*
 * Shows a long text split into pages of whole lines, with arrow sprites on either side for paging,
 * a DPad border behind it and an optional title-and-page label above. layoutContent wraps the text
 * to the available width, sizes the box and works out lines per page and the page count. paint
 * draws only the current page's slice. The left and right key handlers move the page, and helpers
 * keep arrow visibility and the label text in step. enter and leave add and remove the helper
 * widgets around this node on Game.sceneStack.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PagedList extends SceneNode {
    
    public int pageIndex = 0;
    public int perPage;
    public int pageCount;
    public int align;
    
    public String text;
    
    public int totalHeight;
    
    public Vector lines;
    
    public SpriteItem prevArrow;
    public SpriteItem nextArrow;
    
    public DPad border;
    
    /**
     * A value of -1 means no page label; pageLabel is created only for a non-negative title id.
     */
    public short titleId = -1;
    public TextLabel pageLabel;
    
    /**
     * Reused on each paint as the rectangle of one text row.
     */
    public Rect clipBounds;
    public PagedList(String text, int align, int titleId) {
        this.text = text;
        this.align = align;

        this.clipBounds = new Rect();

        this.border = new DPad();
        
        this.prevArrow = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0);
        this.nextArrow = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0, Sprite.TRANS_MIRROR);
        this.prevArrow.setState((byte)1);
        this.nextArrow.setState((byte)2);
        
        if (titleId >= 0) {
            this.titleId = (short)titleId;
            // pageCount is still 0 at this point; the layoutContent call at the end of the
            // constructor rewrites the label with the real count.
            this.pageLabel = new TextLabel(LocalizedStrings.getString(this.titleId) + " " + (this.pageIndex + 1) + "/" + this.pageCount);
            this.pageLabel.createBackground();
        }

        this.prevArrow.primaryCommand = new Pair((short)5);
        this.nextArrow.primaryCommand = new Pair((short)6);
        
        this.prevArrow.secondaryCommand = new Pair((short)12);
        this.nextArrow.secondaryCommand = new Pair((short)13);
        
        // Layout runs at once, so lines, pageCount and positions are valid before the first paint.
        layoutContent();
    }

    public final void onLeftKey() {
        // The page index stays within 0 to pageCount-1, and refresh, arrows and label are updated
        // even when it does not move.
        if (this.pageIndex > 0) {
            this.pageIndex--;
        }
        refresh();
        updateArrows();
        updatePageLabel();
    }

    public final void onRightKey() {
        if (this.pageIndex < this.pageCount - 1) {
            this.pageIndex++;
        }
        refresh();
        updateArrows();
        updatePageLabel();
    }

    private void updatePageLabel() {
        if (this.pageLabel != null) {
            this.pageLabel.wrapText(LocalizedStrings.getString(this.titleId) + " " + (this.pageIndex + 1) + "/" + this.pageCount, this.width);
            this.pageLabel.setPosition(this.posX + this.width / 2 - this.pageLabel.width / 2, this.posY - this.border.getBorderWidth() - this.pageLabel.height - 2);
        }
    }

    public final void enter() {
        // The border goes in just below this node on the stack; the arrows and label are added on
        // top.
        Game.sceneStack.insertWidgetBelow(this, this.border);
        Game.sceneStack.addWidget(this.prevArrow);
        Game.sceneStack.addWidget(this.nextArrow);
        if (this.pageLabel != null) {
            Game.sceneStack.addWidget(this.pageLabel);
        }
    }

    public final void leave() {
        Game.sceneStack.removeWidget(this.border);
        Game.sceneStack.removeWidget(this.prevArrow);
        Game.sceneStack.removeWidget(this.nextArrow);
        if (this.pageLabel != null) {
            Game.sceneStack.removeWidget(this.pageLabel);
        }
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);

        this.border.setPosition(this.posX, this.posY);
        this.prevArrow.setPosition(this.posX - this.prevArrow.width - 1, this.posY + this.height / 2 - this.prevArrow.height / 2);
        
        this.nextArrow.setPosition(this.posX + this.width + 1, this.posY + this.height / 2 - this.nextArrow.height / 2);
        
        if (this.pageLabel != null) {
            this.pageLabel.setPosition(this.posX + this.width / 2 - this.pageLabel.width / 2, this.posY - this.border.getBorderWidth() - this.pageLabel.height - 2);
        }
    }

    public final void layoutContent() {
        // Leaves room for one arrow on each side.
        this.posX = this.prevArrow.width + this.border.getBorderWidth() / 2;
        this.width = Game.screenWidth - 2 * this.prevArrow.width - this.border.getBorderWidth();

        // This first label update wraps the label at the new width, so its height is known for the
        // box height and top below. The call near the end repositions it once posY is final.
        updatePageLabel();
        
        int pageLabelHeight = this.pageLabel != null ? this.pageLabel.height : 0;
        this.height = Game.screenHeight - 2 * this.prevArrow.width - 3 * this.border.getBorderWidth() - pageLabelHeight;

        this.posY = this.prevArrow.height + this.border.getBorderWidth() + pageLabelHeight;
        
        SpriteFont font = Game.getFont(Game.textFontId);

        this.lines = font.wrapText(this.text, this.width);

        this.totalHeight = this.lines.size() * font.getHeight();

        // Text shorter than the box shrinks the box to fit, makes one page and centres it
        // vertically; if wrapping gives no lines, the height becomes 0.
        if (this.totalHeight < this.height) {
            this.height = this.totalHeight;
            this.perPage = this.lines.size();
            this.pageCount = 1;

            this.posY = Game.centerY - this.height / 2;

        } else {
            // perPage is the number of whole lines that fit, and it must be at least 1 for the
            // division. A partial last page adds one: 25 lines at 10 per page give 2 + 1 = 3
            // pages.
            this.perPage = this.height / font.getHeight();
            this.pageCount = this.lines.size() / this.perPage;
            if (this.lines.size() % this.perPage != 0) {
                this.pageCount++;
            }
        }

        // Any relayout returns to the first page.
        this.pageIndex = 0;
        
        this.prevArrow.setPosition(this.posX - this.prevArrow.width - 1, this.posY + this.height / 2 - this.prevArrow.height / 2);
        this.nextArrow.setPosition(this.posX + this.width + 1, this.posY + this.height / 2 - this.nextArrow.height / 2);
        
        // An arrow closer than 3 pixels to a screen edge is pulled 3 pixels inward.
        if (this.prevArrow.posX - 3 < 0) {
            this.prevArrow.moveBy(3, 0);
        }
        if (this.nextArrow.posX + this.nextArrow.width + 3 > Game.screenWidth) {
            this.nextArrow.moveBy(-3, 0);
        }

        this.border.setPosition(this.posX, this.posY);
        this.border.setWidth(this.width);
        this.border.setHeight(this.height);
        
        updatePageLabel();
        updateArrows();
    }

    private void updateArrows() {
        // The arrows hide at the ends, so with a single page both are hidden.
        this.prevArrow.setVisible(this.pageIndex > 0);
        this.nextArrow.setVisible(this.pageIndex < this.pageCount - 1);
    }

    public final void paint(Graphics g) {
        SpriteFont font = Game.getFont(Game.textFontId);

        int startIndex = this.pageIndex * this.perPage;
        int endIndex = startIndex + this.perPage;
        
        if (endIndex > this.lines.size()) {
            endIndex = this.lines.size();
        }

        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();

        int textX = this.posX;
        int textY = this.posY;

        int anchor = 0;
        int itemHeight = font.getHeight();

        // Any other align value keeps anchor 0 and draws from the left edge.
        if (this.align == Graphics.LEFT) {
            textX = this.posX;
            anchor = Graphics.TOP | Graphics.LEFT;
        } else if (this.align == Graphics.HCENTER) {
            textX = this.posX + this.width / 2;
            anchor = Graphics.TOP | Graphics.HCENTER;
        } else if (this.align == Graphics.RIGHT) {
            textX = this.posX + this.width;
            anchor = Graphics.TOP | Graphics.RIGHT;
        }

        this.clipBounds.x = this.posX;
        this.clipBounds.width = this.width;
        this.clipBounds.height = itemHeight;

        for (int i = startIndex; i < endIndex; i++) {
            this.clipBounds.y = textY;
            // Rows outside the caller's clip are skipped but still advance textY, and each drawn
            // row is clipped to its own line height.
            if (this.clipBounds.overlaps(prevClipX, prevClipY, prevClipWidth, prevClipHeight)) {
                // push
                g.clipRect(this.clipBounds.x, this.clipBounds.y, this.clipBounds.width, this.clipBounds.height);
                g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth() + 1, g.getClipHeight() + 1);
                
                font.drawText((String)this.lines.elementAt(i), textX, textY, anchor, g);
                
                // pop
                g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
            }
            textY += itemHeight;
        }
        
        g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
    }

    public final void release() {
        this.lines = null;
        this.prevArrow = null;
        this.nextArrow = null;
        this.border = null;
    }
}
