/*
 * Shows a rank counter under a title inside a three-part bar. The constructor derives targetScore
 * from how many shopItems have status 2. Once the selected item has status 2, it also sets a
 * dropRate that update subtracts from the shared score each tick until the target is reached.
 * After that the score drifts upward by a random amount whenever idleTimer runs out. enter and
 * leave add and remove the same seven nodes on sceneStack.
 */
package unnamed;

import static unnamed.Game.*;

import javax.microedition.lcdui.game.Sprite;

public final class PriceTag extends SceneNode {

   public TextLabel title;

   /**
    * The rank, counting towards its target
    */
   public TextLabel amountText;

   /**
    * The left end of the bar
    */
   public ImageNode leftEnd;

   /**
    * The right end of the bar
    */
   public ImageNode rightEnd;

   /**
    * The middle of the bar
    */
   public ImageNode middle;

   public ImageNode star;

   public ImageNode trendArrow;

   public static int dropRate;
   public int targetScore;
   public int idleTimer;

   public PriceTag() {
      super();

      posX = 0;
      posY = 0;

      int count = 0;

      for (int department = 0; department < shopItems.length; ++department) {
         for (int item = 0; item < shopItems[department].length; ++item) {
            FrameData offer = shopItems[department][item];

            if (offer.status == 2) {
               ++count;
            }
         }
      }

      // With all 36 items at status 2 the target is 1; otherwise each item short adds 20000, plus
      // randomInt(10000), so 30 items give 120000 plus that random amount.
      targetScore = count == 36 ? 1 : (36 - count) * 20000 + randomInt(10000);

      // A zero score is replaced by a start value 10000 plus randomInt(10000) above the target,
      // with no drop pending.
      if (score == 0) {
         score = targetScore + 10000 + randomInt(10000);
         dropRate = 0;
      }

      /* Once the selected item has been won, the rank starts dropping
       * towards its target, over the distance that is left
       */
      if (dropRate == 0 && selectedItem != null && selectedItem.status == 2) {
         // Splitting the gap into 50 steps finishes the drop in about 50 updates; score 130000
         // against target 120000 gives 200 per update, and a gap under 50 gives 0, which is raised
         // to 1.
         dropRate = (score - targetScore) / 50;

         if (dropRate < 1) {
            dropRate = 1;
         }
      }

      title = new TextLabel(LocalizedStrings.getString(100));
      amountText = new TextLabel(formatAmount());

      Sprite sprite = getSprite(timebarImageId);

      leftEnd = new ImageNode(sprite, 3, 0);
      middle = new ImageNode(sprite, 4, 0, title.width, sprite.getHeight());
      rightEnd = new ImageNode(sprite, 5, 0);

      star = new ImageNode(getSprite(rankStarImageId));
      trendArrow = new ImageNode(getSprite(rankArrowImageId));
      // Frame 0 while the rank is dropping, frame 1 otherwise.
      trendArrow.setFrameIndex(dropRate > 0 ? 0 : 1);

      idleTimer = 150 + randomInt(100);
   }

   public final void enter() {
      sceneStack.addWidget(leftEnd);
      sceneStack.addWidget(middle);
      sceneStack.addWidget(rightEnd);
      sceneStack.addWidget(star);
      sceneStack.addWidget(trendArrow);
      sceneStack.addWidget(title);
      sceneStack.addWidget(amountText);
   }

   public final void leave() {
      sceneStack.removeWidget(leftEnd);
      sceneStack.removeWidget(middle);
      sceneStack.removeWidget(rightEnd);
      sceneStack.removeWidget(star);
      sceneStack.removeWidget(trendArrow);
      sceneStack.removeWidget(title);
      sceneStack.removeWidget(amountText);
   }

   public final void update() {
      boolean changed;

      if (dropRate > 0) {
         score -= dropRate;

         // The last step can pass the target, so the score is clamped to it, the drop ends and the
         // idle countdown restarts.
         if (score < targetScore) {
            score = targetScore;
            dropRate = 0;
            idleTimer = 150 + randomInt(100);
         }

         changed = true;
      } else {
         changed = false;

         // A target of 1 keeps the score still once the drop is over.
         if (targetScore > 1) {
            --idleTimer;

            if (idleTimer <= 0) {
               score += randomInt(100);
               idleTimer = 150 + randomInt(100);
               trendArrow.setFrameIndex(1);

               changed = true;
            }
         }
      }

      // The text is re-rendered and re-centred under the title only when it changed, since its
      // width can change.
      if (changed) {
         amountText.setText(formatAmount());
         amountText.setPosition(title.posX + title.width / 2 - amountText.width / 2, title.posY + title.height);
         trendArrow.setPosition(amountText.posX + amountText.width + trendArrow.width / 2, amountText.posY + amountText.height / 2 - trendArrow.height / 2);
      }
   }

   private static String formatAmount() {
      String text = String.valueOf(score);
      int length = text.length();

      // Inserts one dot before the last three digits, so 1234567 becomes "1234.567"; three digits
      // or fewer are returned as they are.
      return length > 3 ? text.substring(0, length - 3).concat(".").concat(text.substring(length - 3)) : text;
   }

   public final void layoutContent() {
      title.setPosition(centerX - title.width / 2, 5);
      amountText.setPosition(title.posX + title.width / 2 - amountText.width / 2, title.posY + title.height);

      middle.alignTo(amountText);
      // The bar ends flank the middle piece, and the star is centred on the left end's outer edge.
      leftEnd.setPosition(middle.posX - leftEnd.width, middle.posY);
      rightEnd.setPosition(middle.posX + middle.width, middle.posY);

      star.setPosition(leftEnd.posX - star.width / 2, middle.posY - star.height / 2);
      trendArrow.setPosition(amountText.posX + amountText.width + trendArrow.width / 2, amountText.posY + amountText.height / 2 - trendArrow.height / 2);
   }
}
