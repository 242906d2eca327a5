package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PagedList extends SceneNode {
    
    public int pageIndex = 0;
    public int perPage;
    public int pageCount;
    public int align;
    
    public String title;
    
    public int totalHeight;
    
    public Vector items;
    
    public SpriteItem prevArrow;
    public SpriteItem nextArrow;
    
    public DPad header;
    
    public short iconIndex = -1;
    public TextLabel pageLabel;
    
    public Rect clipBounds;
    public PagedList(String title, int align, int iconIndex) {
        this.title = title;
        this.align = align;

        this.clipBounds = new Rect();

        this.header = new DPad();
        
        this.prevArrow = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0);
        this.nextArrow = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0, 2);
        this.prevArrow.setState((byte)1);
        this.nextArrow.setState((byte)2);
        
        if (iconIndex >= 0) {
            this.iconIndex = (short)iconIndex;
            this.pageLabel = new TextLabel(LocalizedStrings.getString(this.iconIndex) + " " + (this.pageIndex + 1) + "/" + this.pageCount);
            this.pageLabel.createIndicator();
        }

        this.prevArrow.primaryCommand = new Pair((short)5);
        this.nextArrow.primaryCommand = new Pair((short)6);
        
        this.prevArrow.secondaryCommand = new Pair((short)12);
        this.nextArrow.secondaryCommand = new Pair((short)13);
        
        layoutContent();
    }

    public final void onLeftKey() {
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
            this.pageLabel.wrapText(LocalizedStrings.getString(this.iconIndex) + " " + (this.pageIndex + 1) + "/" + this.pageCount, this.width);
            this.pageLabel.setPosition(this.posX + this.width / 2 - this.pageLabel.width / 2, this.posY - this.header.getWidth() - this.pageLabel.height - 2);
        }
    }

    public final void enter() {
        Game.sceneStack.replaceWidget(this, this.header);
        Game.sceneStack.addWidget(this.prevArrow);
        Game.sceneStack.addWidget(this.nextArrow);
        if (this.pageLabel != null) {
            Game.sceneStack.addWidget(this.pageLabel);
        }
    }

    public final void leave() {
        Game.sceneStack.removeWidget(this.header);
        Game.sceneStack.removeWidget(this.prevArrow);
        Game.sceneStack.removeWidget(this.nextArrow);
        if (this.pageLabel != null) {
            Game.sceneStack.removeWidget(this.pageLabel);
        }
    }

    public final void setPosition(int x, int y) {
        super.setPosition(x, y);

        this.header.setPosition(this.posX, this.posY);
        this.prevArrow.setPosition(this.posX - this.prevArrow.width - 1, this.posY + this.height / 2 - this.prevArrow.height / 2);
        
        this.nextArrow.setPosition(this.posX + this.width + 1, this.posY + this.height / 2 - this.nextArrow.height / 2);
        
        if (this.pageLabel != null) {
            this.pageLabel.setPosition(this.posX + this.width / 2 - this.pageLabel.width / 2, this.posY - this.header.getWidth() - this.pageLabel.height - 2);
        }
    }

    public final void layoutContent() {
        this.posX = this.prevArrow.width + this.header.getWidth() / 2;
        this.width = Game.screenWidth - 2 * this.prevArrow.width - this.header.getWidth();

        updatePageLabel();
        
        int pageLabelHeight = this.pageLabel != null ? this.pageLabel.height : 0;
        this.height = Game.screenHeight - 2 * this.prevArrow.width - 3 * this.header.getWidth() - pageLabelHeight;

        this.posY = this.prevArrow.height + this.header.getWidth() + pageLabelHeight;
        
        SpriteFont font = Game.getFont(Game.fontSpriteId);

        this.items = font.wrapText(this.title, this.width);

        this.totalHeight = this.items.size() * font.getHeight();

        if (this.totalHeight < this.height) {
            this.height = this.totalHeight;
            this.perPage = this.items.size();
            this.pageCount = 1;

            this.posY = Game.centerY - this.height / 2;

        } else {
            this.perPage = this.height / font.getHeight();
            this.pageCount = this.items.size() / this.perPage;
            if (this.items.size() % this.perPage != 0) {
                this.pageCount++;
            }
        }

        this.pageIndex = 0;
        
        this.prevArrow.setPosition(this.posX - this.prevArrow.width - 1, this.posY + this.height / 2 - this.prevArrow.height / 2);
        this.nextArrow.setPosition(this.posX + this.width + 1, this.posY + this.height / 2 - this.nextArrow.height / 2);
        
        if (this.prevArrow.posX - 3 < 0) {
            this.prevArrow.moveBy(3, 0);
        }
        if (this.nextArrow.posX + this.nextArrow.width + 3 > Game.screenWidth) {
            this.nextArrow.moveBy(-3, 0);
        }

        this.header.setPosition(this.posX, this.posY);
        this.header.setWidth(this.width);
        this.header.setHeight(this.height);
        
        updatePageLabel();
        updateArrows();
    }

    private void updateArrows() {
        this.prevArrow.setVisible(this.pageIndex > 0);
        this.nextArrow.setVisible(this.pageIndex < this.pageCount - 1);
    }

    public final void paint(Graphics g) {
        SpriteFont font = Game.getFont(Game.fontSpriteId);

        int startIndex = this.pageIndex * this.perPage;
        int endIndex = startIndex + this.perPage;
        
        if (endIndex > this.items.size()) {
            endIndex = this.items.size();
        }

        int prevClipX = g.getClipX();
        int prevClipY = g.getClipY();
        int prevClipWidth = g.getClipWidth();
        int prevClipHeight = g.getClipHeight();

        int textX = this.posX;
        int textY = this.posY;

        int anchor = 0;
        int itemHeight = font.getHeight();

        if (this.align == 4) { // left
            textX = this.posX;
            anchor = 20; // TOP | LEFT
        } else if (this.align == 1) { // horizontal center
            textX = this.posX + this.width / 2;
            anchor = 17; // TOP | HCENTER
        } else if (this.align == 8) { // right
            textX = this.posX + this.width;
            anchor = 24; // TOP | RIGHT
        }

        this.clipBounds.x = this.posX;
        this.clipBounds.width = this.width;
        this.clipBounds.height = itemHeight;

        for (int i = startIndex; i < endIndex; i++) {
            this.clipBounds.y = textY;
            if (this.clipBounds.overlaps(prevClipX, prevClipY, prevClipWidth, prevClipHeight)) {
                // push
                g.clipRect(this.clipBounds.x, this.clipBounds.y, this.clipBounds.width, this.clipBounds.height);
                g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth() + 1, g.getClipHeight() + 1);
                
                font.drawText((String)this.items.elementAt(i), textX, textY, anchor, g);
                
                // pop
                g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
            }
            textY += itemHeight;
        }
        
        g.setClip(prevClipX, prevClipY, prevClipWidth, prevClipHeight);
    }

    public final void release() {
        this.items = null;
        this.prevArrow = null;
        this.nextArrow = null;
        this.header = null;
    }
}
