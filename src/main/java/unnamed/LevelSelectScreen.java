/*
 * Department selection screen drawn over the city backdrop, with four cells placed on an isometric
 * grid, one per row of items. The selected cell's highlight blinks in update(), and the arrow
 * keys, taps and the scroll buttons cycle the selection, which wraps at both ends. Fire confirms
 * the choice by storing it in Game.selectedDepartment and posting message 40. On a first visit, a
 * hint takes the keys until fire dismisses it. The right softkey toggles a two-item menu that
 * takes the keys while it is open.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class LevelSelectScreen extends SceneNode {
	public ColorRect background;
	public ImageNode city;
	public ImageNode grass;
    public ImageNode backHills;
	public ImageNode frontHills;
	public ImageNode[] cells;
    public GlowNode[] cellHighlights;

	public SpriteItem leftButton;
	public SpriteItem rightButton;
	
	public PagedList hint;
	public TextLabel caption;
	public ScrollMenu menu;
	
	public int selected;
	/**
	 * Blink pattern stepped once per update: the highlight is shown for three ticks and then
	 * hidden for three.
	 */
	public boolean blink[] = new boolean[]{true, true, true, false, false, false};
	public int blinkIndex;
	
	public SpriteItem prevButton;
	public SpriteItem nextButton;

	public short gridCols;
	public short gridRows;
	
	public int gridWidth;
	public int gridHeight;
	public int gridX;
	public int gridY;
	
	public int cellSize;
	public int cellPad;
	public int cellWidth;
	public int cellHeight;

	public PriceTag rank;
		
	public LevelSelectScreen() {
		this.width = Game.screenWidth;
		this.height = Game.screenHeight;
		this.background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 0x2BAF44);

		this.city = new ImageNode(Game.getSprite(Game.cityImageId));
		this.grass = new ImageNode(Game.getSprite(Game.cityGrassImageId));
        this.backHills = new ImageNode(Game.getSprite(Game.cityHillsImageId));
		this.frontHills = new ImageNode(Game.getSprite(Game.cityHills2ImageId));

		this.gridCols = 13;
		this.gridRows = 11;
		// Worked example: a 240-pixel-wide city gives 240/24 = 10, so cellSize 20, cellPad 10,
		// cellWidth 10 and cellHeight 5, which makes the grid 240 by 120. Integer division floors
		// each step.
		this.cellSize = (city.width / (gridCols + gridRows)) * 2;
		this.cellPad = cellSize / 2;
		this.cellWidth = cellSize / 2;
		this.cellHeight = cellPad / 2;
		
		this.gridWidth = (gridCols + gridRows) * cellWidth;
		this.gridHeight = (gridCols + gridRows) * cellHeight;
		// Sets gridX and gridY from the screen centre; layoutContent() recomputes them before any
		// cell is placed.
		layoutGrid();
				
		// The hint exists only in first-steps mode, and enter() adds it only under the same flag.
		if (Game.firstStepsPending) {
			this.hint = new PagedList(LocalizedStrings.getString(25), Graphics.HCENTER, 24);	
		} 

		this.menu = new ScrollMenu((byte)4);
		this.menu.addItem(new TextLabel(LocalizedStrings.getString(4)), new SpriteItem(Game.getSprite(Game.menuIconsImageId), 1), new Pair((short) 8));
		this.menu.addItem(new TextLabel(LocalizedStrings.getString(42)), new SpriteItem(Game.getSprite(Game.menuIconsImageId), 8), new Pair((short) 22));

		this.leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
		this.rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);

		// One cell per row index: it shows the top item of that row, or ground image groundImageId
		// + i when the row has none. Each highlight uses the same image so that alignTo can lay it
		// exactly over its cell.
		this.cells = new ImageNode[4];
		this.cellHighlights = new GlowNode[4];
		int imageId;
		FrameData item;
		for (int i = 0; i < cells.length; i++) {
			item = Game.topItemInRow(i);
			imageId = item != null ? item.imageId : (Game.groundImageId + i);
			cells[i] = new ImageNode(Game.getImage(imageId));
			cellHighlights[i] = new GlowNode(Game.getImage(imageId));
		}
		
		this.caption = new TextLabel("");
		this.caption.createBackground();

		// selected indexes cellHighlights, so the stored department must be between 0 and 3.
		this.selected = Game.selectedDepartment;
		Game.selectedItem = null;

		prevButton = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0);
		nextButton = new SpriteItem(Game.getSprite(Game.scrollButtonsImageId), 0, Sprite.TRANS_MIRROR);
		prevButton.setState((byte) 1);
		nextButton.setState((byte) 2);
		prevButton.primaryCommand = new Pair((short) 5);
		nextButton.primaryCommand = new Pair((short) 6);		
		prevButton.secondaryCommand = new Pair((short) 12);
		nextButton.secondaryCommand = new Pair((short) 13);

		leftButton.primaryCommand = new Pair((short) 7);
		rightButton.primaryCommand = new Pair((short) 8);

		this.rank = new PriceTag();
	}

	public final void enter() {
		Game.sceneStack.addWidget(background);
		Game.sceneStack.addWidget(grass);
		Game.sceneStack.addWidget(backHills);
		Game.sceneStack.addWidget(city);
		
		for (int i = 0; i < cells.length; i++) {
			// Each highlight is added just before its cell and starts hidden; update() makes it
			// blink later.
			Game.sceneStack.addWidget(cellHighlights[i]);
			cellHighlights[i].setVisible(false);
			Game.sceneStack.addWidget(cells[i]);
		}

		Game.sceneStack.addWidget(frontHills);
		Game.sceneStack.addWidget(caption);

		Game.sceneStack.addWidget(prevButton);
		Game.sceneStack.addWidget(nextButton);

		Game.sceneStack.addWidget(rank);

		// In first-steps mode, left and right page the hint and the scroll buttons are hidden.
		// Fire and the left softkey still go to this screen, so onFireKey() can dismiss the hint.
		// The right button is added only when the hint is dismissed.
		if (Game.firstStepsPending) {
			Game.sceneStack.addWidget(hint);
			Game.sceneStack.leftKey = hint;
			Game.sceneStack.rightKey = hint;

			prevButton.setVisible(false);
			nextButton.setVisible(false);
		} else {
			Game.sceneStack.addWidget(rightButton);
			Game.sceneStack.leftKey = this;
			Game.sceneStack.rightKey = this;
			Game.sceneStack.upKey = this;
			Game.sceneStack.downKey = this;
            Game.sceneStack.rightSoftKey = this;
		}

		Game.sceneStack.addWidget(leftButton);

		menu.setVisible(false);
		Game.sceneStack.addWidget(menu);

		Game.sceneStack.fireKey = this;
		Game.sceneStack.leftSoftKey = this;

		// When level equals selected, the highlight is hidden and then shown again, so it ends up
		// visible.
		selectDepartment(selected);
	}
	
	/**
	 * Projects a grid cell onto the screen: x grows with row + col, while y rises with col and
	 * falls with row and level, and the node's bottom sits cellPad below that point. Example:
	 * gridX = gridY = 0, cellWidth 10, cellHeight 5, cellPad 10, col 2, row 3, level 1 and a node
	 * 30 high give x = 50 and y = 15 - 10 + 10 - 30 = -15.
	 */
	private final void placeCell(int col, int row, int level, SceneNode node) {
		int y = gridY + (row + level - 1) * cellHeight - col * cellHeight + cellPad - node.height;
		int x = gridX + row * cellWidth + col * cellWidth;
		node.setPosition(x, y);
	}

	private final void selectDepartment(int level) {
		// The old highlight is hidden before the new one is shown, so selecting the current cell
		// leaves it visible.
		cellHighlights[selected].setVisible(false);
		cellHighlights[level].setVisible(true);
		// Caption string ids run from 31 upwards, one per department. The text wraps to the width
		// between the two softkeys and is re-centred 2 pixels above the bottom edge.
		caption.wrapText(LocalizedStrings.getString(31 + level), Game.screenWidth - leftButton.width - rightButton.width);
		caption.setPosition(Game.centerX - caption.width / 2, Game.screenHeight - caption.height - 2);
		// Restarting at index 0 makes the new highlight start in the visible phase.
		blinkIndex = 0;
		selected = level;
	}

	private final void layoutGrid() {
		gridX = Game.centerX - gridWidth / 2;
		// Example: centerY 160, gridHeight 120, gridRows 11 and cellHeight 5 give gridY = 160 + 60
		// - 55 - 5 = 160.
		gridY = Game.centerY + gridHeight / 2 - gridRows * cellHeight - cellHeight;
	}

	public final void update() {
		// No blinking while the hint or the menu is shown.
		if (Game.firstStepsPending || menu.visible) {
			return;
		}
		cellHighlights[selected].setVisible(blink[blinkIndex]);
		blinkIndex++;
		if (blinkIndex == blink.length) blinkIndex = 0;
	}

	public final void onFireKey() {
		if (Game.firstStepsPending) {
			// The first fire press only dismisses the hint, hands the arrows and the right softkey
			// to this screen and clears the first-steps flag. Later presses confirm the selection.
			Game.sceneStack.removeWidget(hint);
			hint.release();
			hint = null;
			
			leftButton.setFrameAndTransform(0, 0);
			Game.sceneStack.addWidget(rightButton);
			Game.sceneStack.upKey = this;    
			Game.sceneStack.downKey = this; 
			Game.sceneStack.leftKey = this;
			Game.sceneStack.rightKey = this;
            Game.sceneStack.rightSoftKey = this;
            
			Game.firstStepsPending = false;

			prevButton.setVisible(true);
			nextButton.setVisible(true);
		} else {
			Game.selectedDepartment = (byte)this.selected;
			Game.postMessage(new Pair((short) 40));
		}
	}
	
	public final void onLeftSoftKey() {
		onFireKey();
	}
	
	public final void onRightSoftKey() {
		// toggles the menu and hands the keys to it or back to this screen
		if (menu.visible) {
			menu.setVisible(false);
			caption.setVisible(true);
			prevButton.setVisible(true);
			nextButton.setVisible(true);
			leftButton.setFrameAndTransform(0, 0);
			Game.sceneStack.fireKey = this;
			Game.sceneStack.leftSoftKey = this;
			Game.sceneStack.upKey = this;
			Game.sceneStack.downKey = this;
			Game.sceneStack.leftKey = this;
			Game.sceneStack.rightKey = this;
		} else {
			menu.setVisible(true);
			caption.setVisible(false);
			prevButton.setVisible(false);
			nextButton.setVisible(false);
			leftButton.setFrameAndTransform(0, 0);
			Game.sceneStack.fireKey = menu;
			Game.sceneStack.leftSoftKey = menu;
			Game.sceneStack.upKey = menu;
			Game.sceneStack.downKey = menu;
			// With the menu open, left and right are unbound, so they cannot change the selection
			// hidden behind it.
			Game.sceneStack.leftKey = null;
			Game.sceneStack.rightKey = null;
		}
	}

	public final void onRightKey() {
		onDownKey();
	}

	public final void onDownKey() {
		int next = selected + 1;
		// Wraps from the last department to the first, for example 3 to 0.
		if (next > cellHighlights.length - 1) {
			next = 0;
		}
		selectDepartment(next);
	}

	public final void onLeftKey() {
		onUpKey();
	}

	public final void onUpKey() {
		int next = selected - 1;
		if (next < 0) {
			next = cellHighlights.length - 1;
		}
		selectDepartment(next);
	}
	
	/**
	 * Walks the cells from last to first and accepts a tap only where it lands on an opaque pixel,
	 * so transparent corners of a cell's box fall through to the cells before it. Tapping a new
	 * cell selects it, and tapping the selected one confirms it. Returns false when no cell is
	 * hit.
	 */
	public final boolean handlePointer(int x, int y) {
		ImageNode item;
		for (int i = cells.length - 1; i >= 0; i--) {
			item = cells[i];
			if (Rect.containsPoint(item.posX, item.posY, item.width, item.height, x, y)) {
				if (item.isOpaqueAt(x - item.posX, y - item.posY)) {
					if (i != this.selected)
						selectDepartment(i);
					else
						onFireKey();
					return true;
				}
			}
		}
		return false;
	}

	public final void layoutContent() {
		layoutGrid();
		
		city.centerOnScreen();
		grass.setWidth(Game.screenWidth);
		// Grass fills the screen from the top of the city down, the back hills sit directly above
		// the city, and the plain background fills the band above that.
		grass.setHeight(Game.screenHeight - city.posY);
		grass.setPosition(0, city.posY);
		backHills.setWidth(Game.screenWidth);
		backHills.setPosition(0, city.posY - backHills.height);
		background.setWidth(Game.screenWidth);
		background.setHeight(city.posY);

		FrameData item;
		for (int i = 0; i < cells.length; i++) {
			// Placement uses the grid coordinates of the first shop item in each row, not of the
			// item whose image the cell shows.
			item = Game.shopItems[i][0];
			placeCell(item.gridColumn, item.gridRow, item.gridLevel, cells[i]);
			cellHighlights[i].alignTo(cells[i]);
		}

		int w, nodes;
		w = frontHills.getSpriteWidth();
		// Example: screen width 240 and tile width 64 give 1 + 3 = 4, bumped to 5, so a strip 320
		// wide. Centred, it overhangs 40 pixels on each side. An odd count puts the middle tile on
		// centerX.
		nodes = 1 + (Game.screenWidth / w);
		if (nodes % 2 == 0) nodes++;
		frontHills.setWidth((w * nodes));

		frontHills.setPosition(Game.centerX - frontHills.width / 2, Game.screenHeight - frontHills.height);

		caption.setWidth(Game.screenWidth - leftButton.width - rightButton.width);
		caption.setPosition(Game.centerX - caption.width / 2, Game.screenHeight - caption.height - 2);

		// The menu is inset by two border widths at the sides and by two arrow heights at the top
		// and bottom before fitHeight() adjusts it.
		menu.setPosition(menu.frame.getBorderWidth() * 2, menu.prevArrow.height * 2);
		menu.setWidth(Game.screenWidth - menu.frame.getBorderWidth() * 4);
		menu.setHeight(Game.screenHeight - menu.prevArrow.height * 4);
		menu.fitHeight();

		prevButton.setPosition(4, Game.centerY - prevButton.height / 2);
		nextButton.setPosition(Game.screenWidth - nextButton.width - 4, prevButton.posY);

		leftButton.setPosition(0, Game.screenHeight - leftButton.height);
		rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);
	}

	public final void release() {
		// super.release() clears this screen node's own commands and parent.
		super.release();
		background = null;
		city = null;
		grass = null;
		backHills = null;
		leftButton = null;
		rightButton = null;
		hint = null;
		cellHighlights = null;
		caption = null;
		menu = null;
		blink = null;
		prevButton = null;
		nextButton = null;
	}
}
