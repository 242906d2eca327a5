/*
 * Puzzle screen that redraws the city with the top item of each of four rows placed on an
 * isometric grid. The byte mode drives it: 0 is plain play, 1 a welcome message, 2 a rank hint,
 * and 3 a completion screen with bursts of sparks. Fire steps through the modes, from 1 to 2 to 0,
 * and in mode 3 it dismisses the message. When the selected item is placed, its predecessor
 * shrinks away while it grows in under sparks. update() runs these animations, the 16.16
 * fixed-point motion of the falling pieces and a timer that triggers fire on its own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PuzzleScreen extends SceneNode {
	public ColorRect background;
	public ImageNode city;
	public ImageNode grass;
	public ImageNode backHills;
	public ImageNode frontHills;
	public PriceTag rank;
	public SpriteItem leftButton;
	public SpriteItem rightButton;
	public PagedList message;

	/**
	 * Zero means no timer. It is set to 2 seconds after the rank hint is dismissed, and update()
	 * then calls onFireKey(), which in mode 0 posts message 39.
	 */
	public long deadline;

	public ImageNode feedbackSprite;
	public ImageNode tileSprite;
	/**
	 * Rows of [FrameData, ImageNode] kept so that layoutContent() can re-place every tile. Four
	 * rows add at most one slot each, plus one for the previous item of the selected tile, so six
	 * slots suffice.
	 */
	public Object[][] tileSlots;
	public byte slotCount;

	public ImageNode sparks[];
	public ImageNode fallingPieces[];
	public ImageNode particles[];

	public int positions[][];
	public int velocities[][];
	public int delays[];
	public int particleIndex;

	/**
	 * 0 plain, 1 welcome, 2 rank hint, 3 levels complete.
	 */
	public byte mode = 0;

	public short gridCols;
	public short gridRows;
	
	public int gridWidth;
	public int gridHeight;
	public int gridX;
	public int gridY;
	
	public int cellSize;
	public int cellHalf;
	public int cellWidth;
	public int cellHeight;

	public PuzzleScreen() {
		this.background = new ColorRect(0, 0, Game.screenWidth, Game.screenHeight, 0x2BAF44);

		this.city = new ImageNode(Game.getSprite(Game.cityImageId));
		this.grass = new ImageNode(Game.getSprite(Game.cityGrassImageId));
        this.backHills = new ImageNode(Game.getSprite(Game.cityHillsImageId));
		this.frontHills = new ImageNode(Game.getSprite(Game.cityHills2ImageId));

		this.gridCols = 13;
		this.gridRows = 11;
		// Same isometric grid as the selection screen: a 240-pixel-wide city gives cells 10 by 5
		// and a 240 by 120 grid.
		this.cellSize = (city.width / (gridCols + gridRows)) * 2;
		this.cellHalf = cellSize / 2;
		this.cellWidth = cellSize / 2;
		this.cellHeight = cellHalf / 2;
		
		this.gridWidth = (gridCols + gridRows) * cellWidth;
		this.gridHeight = (gridCols + gridRows) * cellHeight;
		layoutGrid();

		// Flags are checked in priority order: welcome, then rank hint, then levels complete.
		if (Game.welcomePending) {
			message = new PagedList(LocalizedStrings.getString(38).concat("\n\n").concat(LocalizedStrings.getString(52)), Graphics.HCENTER, 22);
			leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
			mode = 1;
		} else if (Game.rankHintPending) {
			message = new PagedList(LocalizedStrings.getString(40), Graphics.HCENTER, 22);
			leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
			mode = 2;
		} else {
			if (Game.levelsComplete) {
				message = new PagedList(LocalizedStrings.getString(53), Graphics.HCENTER, -1);
				leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
				mode = 3;
			} else {
				leftButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 0);
			}
		}
		rightButton = new SpriteItem(Game.getSprite(Game.softkeysImageId), 2);
		leftButton.primaryCommand = new Pair((short) 7);
		rightButton.primaryCommand = new Pair((short) 8);

		this.rank = new PriceTag();
	}

	public final void enter() {
		Game.sceneStack.addWidget(background);
		Game.sceneStack.addWidget(grass);
		Game.sceneStack.addWidget(backHills);

		Game.sceneStack.addWidget(city);

		Game.sceneStack.addWidget(frontHills);
		Game.sceneStack.addWidget(rank);

		if (mode == 1) {
			Game.sceneStack.addWidget(message);
			Game.sceneStack.addWidget(leftButton);
			Game.sceneStack.leftKey = message;
			Game.sceneStack.rightKey = message;
			Game.sceneStack.fireKey = this;
			Game.sceneStack.leftSoftKey = this;
		} else if (mode == 2) {
			Game.sceneStack.addWidget(message);
			Game.sceneStack.addWidget(leftButton);
			Game.sceneStack.leftKey = message;
			Game.sceneStack.rightKey = message;
			Game.sceneStack.fireKey = this;
			Game.sceneStack.leftSoftKey = this;
		} else if (mode == 3) {
			// Mode 3 starts with tiles and hidden pieces only. The message and the keys arrive in
			// update() once the new tile has fully grown.
			layoutTiles();
			createParticles();
		} else {
			layoutTiles();
			Game.sceneStack.addWidget(leftButton);
			Game.sceneStack.addWidget(rightButton);
			Game.sceneStack.leftKey = this;
			Game.sceneStack.rightKey = this;
			Game.sceneStack.fireKey = this;
			Game.sceneStack.leftSoftKey = this;
			Game.sceneStack.rightSoftKey = this;
		}
	}

	/**
	 * Null rows are skipped. The selected item gets a growing sprite that starts at scale 0, with
	 * five sparks scattered at random over its box. When it has a predecessor, that one is drawn
	 * at full scale so it can shrink away. Any other item is placed as a static tile.
	 */
	private final void placeTile(FrameData item) {
		if (item == null) return;
		if (item == Game.selectedItem) {
			FrameData prev = Game.previousItem(item);
			if (prev != null) {
				feedbackSprite = new ImageNode(Game.getImage(prev.imageId));
				placeCell(prev.gridColumn, prev.gridRow, prev.gridLevel, feedbackSprite);
				feedbackSprite.setScalePercent(100);
				Game.sceneStack.addWidget(feedbackSprite);
				tileSlots[slotCount][0] = prev;
				tileSlots[slotCount][1] = feedbackSprite;
				slotCount++;
			}

			tileSprite = new ImageNode(Game.getImage(item.imageId));
			placeCell(item.gridColumn, item.gridRow, item.gridLevel, tileSprite);
			tileSprite.setScalePercent(0);
			Game.sceneStack.addWidget(tileSprite);
			tileSlots[slotCount][0] = item;
			tileSlots[slotCount][1] = tileSprite;
			slotCount++;
			
			sparks = new ImageNode[5];
			for (int i = 0; i < sparks.length; i++) {
				sparks[i] = new ImageNode(Game.getSprite(Game.explosionImageId));
				sparks[i].setPosition(tileSprite.posX + Game.randomInt(tileSprite.width) - sparks[i].width / 2, tileSprite.posY + Game.randomInt(tileSprite.height) - sparks[i].height / 2);
				// Transforms 0 to 7 cover the eight MIDP Sprite transforms.
				sparks[i].setFrameAndTransform(Game.randomInt(sparks[i].getFrameCount()), Game.randomInt(8));
				Game.sceneStack.addWidget(sparks[i]);
			}
		} else {
			ImageNode tile = new ImageNode(Game.getImage(item.imageId));
			placeCell(item.gridColumn, item.gridRow, item.gridLevel, tile);
			Game.sceneStack.addWidget(tile);
			tileSlots[slotCount][0] = item;
			tileSlots[slotCount][1] = tile;
			slotCount++;
		}
	}

	/**
	 * Same projection as the selection screen: x grows with row + col, and y places the node's
	 * bottom cellHalf below the cell point, raised by col and lowered by row and level.
	 */
	private final void placeCell(int col, int row, int level, SceneNode node) {
		int y = gridY + (row + level - 1) * cellHeight - col * cellHeight + cellHalf - node.height;
		int x = gridX + row * cellWidth + col * cellWidth;
		node.setPosition(x, y);
	}

	private final void layoutTiles() {
		// Slots are rebuilt from scratch on every layout, so a repeated call does not run past the
		// six rows.
		tileSlots = new Object[6][2];
		slotCount = 0;
		
		placeTile(Game.topItemInRow(0));
		placeTile(Game.topItemInRow(1));
		placeTile(Game.topItemInRow(2));
		placeTile(Game.topItemInRow(3));

		// Re-inserting the hills and buttons after the new tiles keeps them after the tiles in the
		// scene stack.
		Game.sceneStack.reinsertWidget(frontHills);

		Game.sceneStack.reinsertWidget(leftButton);
		Game.sceneStack.reinsertWidget(rightButton);
	}

	/**
	 * Restarts a piece at the left or the right edge, a third of the way down the screen, with
	 * horizontal speed pointing inward. It also sets an upward launch and a random delay of 5 or
	 * more ticks before its frames start to advance.
	 */
	private final void resetFalling(int i) {
		int vx = Game.toPixels(6);
		int vy = Game.toPixels(10);
		if (Game.randomInt(2) == 0) {
			fallingPieces[i].setPosition(-fallingPieces[i].width / 2, Game.screenHeight / 3);
			velocities[i][0] = vx;
		} else {
			fallingPieces[i].setPosition(Game.screenWidth - fallingPieces[i].width / 2, Game.screenHeight / 3);
			velocities[i][0] = -vx;
		}

		// positions and velocities are 16.16 fixed point
		velocities[i][0] <<= 16;

		positions[i][0] = fallingPieces[i].posX << 16;
		positions[i][1] = fallingPieces[i].posY << 16;
		// Negative is upward because screen y grows downward. The random part adds to the base
		// speed vy.
		velocities[i][1] = (-vy - Game.randomInt(vy)) << 16;
		delays[i] = 5 + Game.randomInt(10);

		fallingPieces[i].setFrameAndTransform(0, Game.randomInt(8));
	}

	/**
	 * Five pieces, each spawning three particles per burst, share a ring buffer of fifteen
	 * particles.
	 */
	private final void createParticles() {
		positions = new int[5][2];
		velocities = new int[5][2];
		delays = new int[5];

		particles = new ImageNode[15];
		fallingPieces = new ImageNode[5];

		for (int i = 0; i < fallingPieces.length; i++) {
			fallingPieces[i] = new ImageNode(Game.getSprite(Game.explosionImageId));
			fallingPieces[i].setVisible(false);
			resetFalling(i);
			Game.sceneStack.addWidget(fallingPieces[i]);
		}

		for (int i = 0; i < particles.length; i++) {
			particles[i] = new ImageNode(Game.getSprite(Game.explosionImageId));
			particles[i].setVisible(false);
			Game.sceneStack.addWidget(particles[i]);
		}
	}

	/**
	 * Making the pieces visible is what starts their motion, because update() gates it on the
	 * first piece's visibility.
	 */
	private final void stopFalling() {
		for (int i = 0; i < fallingPieces.length; i++) {
			fallingPieces[i].setVisible(true);
		}
	}

	public final void update() {
		if (deadline != 0) {
			if (System.currentTimeMillis() >= deadline) {
				deadline = 0;
				onFireKey();
			}
		}

		int scale;
		if (feedbackSprite != null) {
			scale = feedbackSprite.scalePercent;
			if (scale > 0) {
				// Both scales move by toPixels(10) per tick and are clamped, so the old tile
				// reaches 0 and is released, while the new one stops at 100.
				scale -= Game.toPixels(10);
				if (scale < 0) {
					scale = 0;
				}
				feedbackSprite.setScalePercent(scale);
				if (scale == 0) {
					Game.sceneStack.removeWidget(feedbackSprite);
					feedbackSprite.release();
					feedbackSprite = null;
				}
			}
		}

		if (tileSprite != null) {
			scale = tileSprite.scalePercent;
			if (scale < 100) {
				scale += Game.toPixels(10);
				if (scale > 100) {
					scale = 100;
				}
				tileSprite.setScalePercent(scale);

				// In mode 3, the tick on which the tile reaches full size shows the completion
				// message and hands the keys to it and to this screen.
				if (mode == 3 && scale == 100) {
					stopFalling();
					Game.sceneStack.addWidget(message);
					Game.sceneStack.addWidget(leftButton);
					Game.sceneStack.leftKey = message;
					Game.sceneStack.rightKey = message;
					Game.sceneStack.fireKey = this;
					Game.sceneStack.leftSoftKey = this;
				}
			}
		}

		if (sparks != null) {
			int count = 0;
			for (int i = 0; i < sparks.length; i++) {
				if (sparks[i] != null) {
					count++;
					if (sparks[i].hasNextFrame()) {
						sparks[i].setFrameAndTransform(sparks[i].frameIndex + 1, Game.randomInt(8));
					} else {
						// Spent sparks respawn while the tile is still growing and are removed
						// once it is full. Because count is taken before removal, the array is
						// dropped one tick after the last spark goes.
						if (tileSprite.scalePercent < 100) {
							sparks[i].setPosition(tileSprite.posX + Game.randomInt(tileSprite.width) - sparks[i].width / 2, tileSprite.posY + Game.randomInt(tileSprite.height) - sparks[i].height / 2);
							sparks[i].setFrameAndTransform(Game.randomInt(sparks[i].getFrameCount()), Game.randomInt(8));
						} else {
							Game.sceneStack.removeWidget(sparks[i]);
							sparks[i].release();
							sparks[i] = null;
						}
					}
				}
			}
			if (count == 0) {
				sparks = null;
			}
		}

		if (fallingPieces != null && fallingPieces[0].visible) {
			for (int i = 0; i < particles.length; i++) {
				if (particles[i].visible) {
					// Particles play frames up to 7 and then hide until they are reused.
					if (particles[i].frameIndex < 7) {
						particles[i].setFrameAndTransform(particles[i].frameIndex + 1, Game.randomInt(8));
					} else {
						particles[i].setVisible(false);
					}
				}
			}

			// Gravity is added to the 16.16 vertical speed on every tick.
			int gravity = Game.toPixels(65536);

			for (int i = 0; i < fallingPieces.length; i++) {
				if (fallingPieces[i] != null) {
					velocities[i][1] += gravity;

					positions[i][0] += velocities[i][0];
					positions[i][1] += velocities[i][1];

					// Shifting right by 16 turns the fixed-point position back into whole pixels.
					fallingPieces[i].setPosition(positions[i][0] >> 16, positions[i][1] >> 16);

					// While the delay runs, the piece moves but stays on frame 0.
					if (delays[i] > 0) {
						delays[i]--;
						fallingPieces[i].setFrameAndTransform(0, Game.randomInt(8));
					} else {
						if (fallingPieces[i].frameIndex < 7) {
							fallingPieces[i].setFrameAndTransform(fallingPieces[i].frameIndex + 1, Game.randomInt(8));
							if (fallingPieces[i].frameIndex == 5) {
								for (int j = 0; j < 3; j++) {
									// Java's % keeps the sign of nextRandom(), so each offset lies
									// within 29 pixels of the piece's corner on whichever side
									// that sign gives.
									particles[particleIndex].setPosition(fallingPieces[i].posX + Game.nextRandom() % 30, fallingPieces[i].posY + Game.nextRandom() % 30);
									particles[particleIndex].setFrameAndTransform(Game.randomInt(3), Game.randomInt(8));
									particles[particleIndex].setVisible(true);
									particleIndex++;
									if (particleIndex == particles.length) {
										particleIndex = 0;
									}
								}
							}
						} else {
							// After frame 7, the piece restarts from a screen edge.
							resetFalling(i);
						}
					}
				}
			}
		}
	}

	public final void onFireKey() {
		// Mode 1 swaps the welcome text for the rank hint and moves to mode 2. Mode 2 drops the
		// message, lays out the tiles, enters mode 0 and arms the 2-second timer. Mode 3 removes
		// the message and the left button, leaving only the right softkey bound. Mode 0 posts
		// message 39.
		if (mode == 1) {
			Game.sceneStack.removeWidget(message);
			message = new PagedList(LocalizedStrings.getString(40), Graphics.HCENTER, 22);
			Game.sceneStack.addWidget(message);
			Game.sceneStack.leftKey = message;
			Game.sceneStack.rightKey = message;
			mode = 2;
			Game.welcomePending = false;
			layoutContent();
		} else if (mode == 2) {
			Game.sceneStack.removeWidget(message);
			message.release();
			message = null;
			leftButton.setFrameAndTransform(0, 0);
			Game.sceneStack.addWidget(rightButton);
			Game.sceneStack.leftKey = null;
			Game.sceneStack.rightKey = null;
			Game.sceneStack.rightSoftKey = this;
			Game.rankHintPending = false;
			layoutTiles();
			mode = 0;
			deadline = System.currentTimeMillis() + 2000L;
		} else if (mode == 3) {
			Game.sceneStack.removeWidget(message);
			message.release();
			message = null;
			
			Game.sceneStack.removeWidget(leftButton);
			Game.sceneStack.addWidget(rightButton);
			Game.sceneStack.leftKey = null;
			Game.sceneStack.rightKey = null;
			Game.sceneStack.fireKey = null;
			Game.sceneStack.leftSoftKey = null;
			Game.sceneStack.rightSoftKey = this;
		} else {
			if (mode == 0) {
				Game.postMessage(new Pair((short) 39));		
			}
		}
	}

	public final void onLeftSoftKey() {
		onFireKey();
	}

	public final void onRightSoftKey() {
		Game.postMessage(new Pair((short) 22));
	}

	private final void layoutGrid() {
		gridX = Game.centerX - gridWidth / 2;
		gridY = Game.centerY + gridHeight / 2 - gridRows * cellHeight - cellHeight;
	}

	public final void layoutContent() {
		layoutGrid();
		
		city.centerOnScreen();
		grass.setWidth(Game.screenWidth);
		grass.setHeight(Game.screenHeight - city.posY);
		grass.setPosition(0, city.posY);
		backHills.setWidth(Game.screenWidth);
		backHills.setPosition(0, city.posY - backHills.height);
		background.setWidth(Game.screenWidth);
		background.setHeight(city.posY);

		int w, nodes;
		w = frontHills.getSpriteWidth();
		nodes = 1 + (Game.screenWidth / w);
		if (nodes % 2 == 0) nodes++;
		frontHills.setWidth((w * nodes));
		frontHills.setPosition(Game.centerX - frontHills.width / 2, Game.screenHeight - frontHills.height);
		
		leftButton.setPosition(0, Game.screenHeight - leftButton.height);
		rightButton.setPosition(Game.screenWidth - rightButton.width, Game.screenHeight - rightButton.height);

		// On relayout, every stored tile is re-projected and any live sparks are scattered again
		// over the growing tile.
		if (tileSlots != null) {
			for (int i = 0; i < slotCount; i++) {
				FrameData item = (FrameData)tileSlots[i][0];
				ImageNode node = (ImageNode)tileSlots[i][1];
				if (item != null && node != null) {
					placeCell(item.gridColumn, item.gridRow, item.gridLevel, node);
				}
			}
			if (sparks != null && tileSprite != null) {
				for (int i = 0; i < sparks.length; i++) {
					if (sparks[i] != null) {
						sparks[i].setPosition(tileSprite.posX + Game.randomInt(tileSprite.width) - sparks[i].width / 2, tileSprite.posY + Game.randomInt(tileSprite.height) - sparks[i].height / 2);						
					}
				}
			}
		}
	}

	public final void release() {
		super.release();
	}
}
