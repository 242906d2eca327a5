/*
 * Animates one board tile through a state machine driven by setState and a per-tick update. State
 * 0 is idle, 1 cycles through the tile's row of frameTable, 2 slides toward targetX and targetY,
 * and 3 and 4 play a match flash and an explosion before the tile ends in state 5. The static
 * movingCount and matchedCount are shared by all creatures. They rise when a tile starts moving or
 * matching and fall when it finishes, giving a board-wide count of tiles still busy. The flash and
 * explosion are separate nodes on sceneStack that follow the tile when it moves.
 */
package unnamed;

import static unnamed.Game.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Creature extends SceneNode {
   public Sprite sprite;

   /**
    * Selects the row of frameTable that paint draws from and that state 1 cycles through; isJoker
    * accepts kinds 6 and 7.
    */
   public byte kind;
   /**
    * Index into frameTable[kind]; setState resets it to 0 on every state it handles.
    */
   public byte frame;

   public byte state;
   /**
    * Match-animation tick counter: setState starts it at -randomInt(4) - 1 so tiles in one match
    * start at staggered times, and update ends the animation when it reaches 8.
    */
   public byte phase;

   /**
    * Goal of the slide in state 2; moveBy shifts it along with the tile.
    */
   public short targetX;
   public short targetY;

   public static byte movingCount;
   public static byte matchedCount;

   /**
    * Created on entering state 3 or 4 and removed when phase reaches 8; the null check keeps a
    * move from 3 to 4 from counting the tile twice in matchedCount.
    */
   public ImageNode matchFlash;

   /**
    * The explosion shown where the tile vanishes
    */
   public ImageNode explosion;

   /**
    * Rows are indexed by kind and entries are sprite frame numbers; state 1 steps one entry per
    * update and wraps, so rows 6 and 7 repeat every 12 updates and the others every 22.
    */
   public static byte[][] frameTable = new byte[][] {
      {0x00, 0x00, 0x01, 0x01, 0x02, 0x02, 0x03, 0x03,
       0x04, 0x04, 0x03, 0x03, 0x02, 0x02, 0x01, 0x01,
       0x00, 0x00, 0x00, 0x00, 0x00, 0x00},

      {0x05, 0x05, 0x06, 0x06, 0x07, 0x07, 0x08, 0x08,
       0x09, 0x09, 0x08, 0x08, 0x07, 0x07, 0x06, 0x06,
       0x05, 0x05, 0x05, 0x05, 0x05, 0x05},

      {0x0a, 0x0a, 0x0b, 0x0b, 0x0c, 0x0c, 0x0d, 0x0d,
       0x0e, 0x0e, 0x0d, 0x0d, 0x0c, 0x0c, 0x0b, 0x0b,
       0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x0a},

      {0x0f, 0x0f, 0x10, 0x10, 0x11, 0x11, 0x12, 0x12,
       0x13, 0x13, 0x12, 0x12, 0x11, 0x11, 0x10, 0x10,
       0x0f, 0x0f, 0x0f, 0x0f, 0x0f, 0x0f},

      {0x14, 0x14, 0x15, 0x15, 0x16, 0x16, 0x17, 0x17,
       0x18, 0x18, 0x17, 0x17, 0x16, 0x16, 0x15, 0x15,
       0x14, 0x14, 0x14, 0x14, 0x14, 0x14},

      {0x19, 0x19, 0x1a, 0x1a, 0x1b, 0x1b, 0x1c, 0x1c,
       0x1d, 0x1d, 0x1c, 0x1c, 0x1b, 0x1b, 0x1a, 0x1a,
       0x19, 0x19, 0x19, 0x19, 0x19, 0x19},

      {0x1e, 0x1e, 0x1e, 0x1e, 0x1f, 0x1f, 0x20, 0x20,
       0x20, 0x20, 0x1f, 0x1f},

      {0x1e, 0x1e, 0x1e, 0x1e, 0x21, 0x21, 0x22, 0x22,
       0x22, 0x22, 0x21, 0x21},
   };

   /**
    * flashSeqA gives the flash frame for phases 1 to 7 in state 3, flashSeqB does the same in
    * state 4; entry 0 is never read because phase 0 only shows the flash.
    */
   public static byte[] flashSeqA = new byte[] {
     8,  9, 10, 11,  4,  5,  6,  7,
   };
   public static byte[] flashSeqB = new byte[] {
     0,  1,  2,  3,  4,  5,  6,  7,
   };
   /**
    * Pixels moved per axis per update while sliding, computed once by the first constructor and
    * then shared by every creature.
    */
   public static int moveStep = 0;

   public Creature(Sprite sprite, int k) {
      this.sprite = sprite;

      this.width = sprite.getWidth();
      this.height = sprite.getHeight();
      kind = (byte)k;

      if (moveStep == 0) {
         moveStep = toPixels(5);
      }
   }

   public final void setState(byte s) {
      // A call with the current state does nothing, so repeated calls never recount a tile in
      // movingCount or matchedCount.
      if (state != s) {
         state = s;

         switch (state) {
         case 0 :
            frame = 0;
            refresh();
            break;

         case 1 :
            frame = 0;
            break;

         case 2 :
            // Entering state 2 makes the tile visible and counts it as moving; update lowers the
            // count when the tile arrives.
            setVisible(true);
            ++movingCount;
            frame = 0;
            break;

         case 3 :
            frame = 0;

            if (matchFlash == null) {
               ++matchedCount;
               phase = (byte)(-randomInt(4) - 1);

               matchFlash = new ImageNode(getSprite(matchEffectImageId));
               matchFlash.setPosition(posX, posY);
               matchFlash.setVisible(false);

               sceneStack.addWidget(matchFlash);
            }

            break;

         case 4 :
            frame = 0;

            if (matchFlash == null) {
               ++matchedCount;
               phase = (byte)(-randomInt(4) - 1);

               matchFlash = new ImageNode(getSprite(matchEffectImageId));
               matchFlash.setPosition(posX, posY);
               matchFlash.setVisible(false);

               sceneStack.addWidget(matchFlash);
            }

            break;
         }
      }
   }

   public final void moveBy(int dx, int dy) {
      super.moveBy(dx, dy);

      if (matchFlash != null) {
         matchFlash.moveBy(dx, dy);
      }

      if (explosion != null) {
         explosion.moveBy(dx, dy);
      }

      targetX += dx;
      targetY += dy;
   }

   public final void setTarget(int toX, int toY) {
      targetX = (short)toX;
      targetY = (short)toY;
   }

   public final boolean isCompatible(Creature c) {
      // Tiles match when their kinds are equal or either one is a joker, so kind 2 matches kind 6.
      return kind == c.kind || isJoker() || c.isJoker();
   }

   public final boolean isJoker() {
      return kind == 6 || kind == 7;
   }

   public final boolean isMatched() {
      return state == 3 || state == 4;
   }

   /**
    * Doubles v for kind 6 and triples it for kind 7, so 50 becomes 100 or 150; any other kind
    * returns 50.
    */
   public final int scaleByKind(int v) {
      if (kind == 6) {
         v <<= 1;
      } else if (kind == 7) {
         v *= 3;
      }

      return v;
   }

   public final void update() {
      // While paused nothing advances, not even the explosion.
      if (MatchThreeScreen.paused) {
         return;
      }

      // The explosion steps one frame per update and is removed after frame 7, even once the tile
      // is in state 5 or the game is over.
      if (explosion != null) {
         if (explosion.frameIndex < 7) {
            explosion.setFrameIndex(explosion.frameIndex + 1);
         } else {
            sceneStack.removeWidget(explosion);
            explosion.release();
            explosion = null;
         }
      }

      if (MatchThreeScreen.gameOver) {
         return;
      }

      flashDone:
      {
         switch (state) {
         case 0 :
            // An idle joker moves to state 1 directly rather than through setState, so frame keeps
            // its value (0 after setState(0)) and cycling starts on the next update.
            if (isJoker()) {
               state = 1;
            }

            return;

         case 1 :
            ++frame;

            if (frame == frameTable[kind].length) {
               frame = 0;
            }

            refresh();
            return;

         case 2 :
            // Each axis moves by moveStep toward the target and is clamped so it never overshoots;
            // with posX 0, targetX 12 and a step of 5, the tile goes 0, 5, 10, 12.
            int x = posX;
            int y = posY;

            int step = moveStep;

            if (posX < targetX) {
               x += step;

               if (x > targetX) {
                  x = targetX;
               }
            } else if (posX > targetX) {
               x -= step;

               if (x < targetX) {
                  x = targetX;
               }
            }

            if (posY < targetY) {
               y += step;

               if (y > targetY) {
                  y = targetY;
               }
            } else if (posY > targetY) {
               y -= step;

               if (y < targetY) {
                  y = targetY;
               }
            }

            // Arrival is detected on the update after the tile reaches the target, when neither
            // axis changes; only then does it go idle and leave movingCount.
            if (posX == x && posY == y) {
               setState((byte)0);
               --movingCount;

               return;
            }

            setPosition(x, y);

            return;

         case 3 :
            // Phase counts up from its negative start. At 0 the flash appears, from 1 to 7 it
            // takes frames from flashSeqA, and at 5 the tile hides and one explosion is placed
            // near its centre with a random offset. At 8 control leaves the labelled block for
            // cleanup, so a start of -3 takes 11 updates.
            ++phase;

            if (phase == 0) {
               matchFlash.setVisible(true);
            }

            if (phase > 0 && phase < 8) {
               matchFlash.setFrameIndex(flashSeqA[phase]);
            }

            if (phase == 5) {
               setVisible(false);

               if (explosion == null) {
                  explosion = new ImageNode(getSprite(explosionImageId));
                  explosion.setPosition(posX + width / 2 - explosion.width / 2 + nextRandom() % toPixels(10), posY + height / 2 - explosion.height / 2 + nextRandom() % toPixels(10));

                  sceneStack.addWidget(explosion);
               }
            }

            // Any phase before 8 breaks out of the switch to the return below, skipping the
            // cleanup.
            if (phase != 8) {
               break;
            }

            break flashDone;

         // Same sequence as state 3, but the flash takes its frames from flashSeqB.
         case 4:
            ++phase;

            if (phase == 0) {
               matchFlash.setVisible(true);
            }

            if (phase > 0 && phase < 8) {
               matchFlash.setFrameIndex(flashSeqB[phase]);
            }

            if (phase == 5) {
               setVisible(false);

               if (explosion == null) {
                  explosion = new ImageNode(getSprite(explosionImageId));
                  explosion.setPosition(posX + width / 2 - explosion.width / 2 + nextRandom() % 10, posY + height / 2 - explosion.height / 2 + nextRandom() % 10);

                  sceneStack.addWidget(explosion);
               }
            }

            if (phase != 8) {
               break;
            }

            break flashDone;
         default :
            break;
         }

         return;
      }

      // Reached only at phase 8: the flash is dropped, the tile enters state 5 and leaves
      // matchedCount.
      sceneStack.removeWidget(matchFlash);
      matchFlash.release();
      matchFlash = null;

      setState((byte)5);

      --matchedCount;
   }

   public final void paint(Graphics g) {
      // The caller's clip is saved so it can be restored after drawing.
      int clipX = g.getClipX();
      int clipY = g.getClipY();
      int clipWidth = g.getClipWidth();
      int clipHeight = g.getClipHeight();

      // Drawing is limited to the tile's bounds, widened by one pixel on the right and bottom.
      g.clipRect(posX, posY, width, height);

      g.setClip(g.getClipX(), g.getClipY(), g.getClipWidth() + 1, g.getClipHeight() + 1);

      sprite.setFrame(frameTable[kind][frame]);
      sprite.setTransform(0);
      sprite.setPosition(posX, posY);
      sprite.paint(g);

      g.setClip(clipX, clipY, clipWidth, clipHeight);
   }

   public final void release() {
      super.release();
      sprite = null;
   }
}
