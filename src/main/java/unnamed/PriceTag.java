package unnamed;

import static unnamed.Game.*;

import javax.microedition.lcdui.game.Sprite;

public final class PriceTag extends SceneNode {

   public TextLabel frame;

   /**
    * 文本标签 - 金额
    */
   public TextLabel amountText;

   /**
    * 图像 - 左端
    */
   public ImageNode leftButton;

   /**
    * 图像 - 右端
    */
   public ImageNode rightButton;

   /**
    * 图像 - 中心精灵
    */
   public ImageNode centerSprite;

   public ImageNode titleIcon;

   public ImageNode timerIcon;

   public static int dropRate;
   public int startOffset;
   public int idleTimer;

   public PriceTag() {
      super();

      posX = 0;
      posY = 0;

      int count = 0;

      for (int $i = 0; $i < shopItems.length; ++$i) {
         for (int $j = 0; $j < shopItems[$i].length; ++$j) {
            FrameData $offer = shopItems[$i][$j];

            if ($offer.status == 2) {
               ++count;
            }
         }
      }

      startOffset = count == 36 ? 1 : (36 - count) * 20000 + randomInt(10000);

      if (score == 0) {
         score = startOffset + 10000 + randomInt(10000);
         dropRate = 0;
      }

      /* 如果 dropRate == 0 并且 selectedItem 不为空并且其状态为 2, 这段代码
       * 会按剩余差值重新计算下降速率
       */
      if (dropRate == 0 && selectedItem != null && selectedItem.status == 2) {
         dropRate = (score - startOffset) / 50;

         if (dropRate < 1) {
            dropRate = 1;
         }
      }

      frame = new TextLabel(LocalizedStrings.getString(100));
      amountText = new TextLabel(formatAmount());

      Sprite $sprite = getSprite(timebarImageId);

      leftButton = new ImageNode($sprite, 3, 0);
      centerSprite = new ImageNode($sprite, 4, 0, frame.width, $sprite.getHeight());
      rightButton = new ImageNode($sprite, 5, 0);

      titleIcon = new ImageNode(getSprite(rankStarImageId));
      timerIcon = new ImageNode(getSprite(rankArrowImageId));
      timerIcon.setFrameIndex(dropRate > 0 ? 0 : 1);

      idleTimer = 150 + randomInt(100);
   }

   public final void enter() {
      sceneStack.addWidget(leftButton);
      sceneStack.addWidget(centerSprite);
      sceneStack.addWidget(rightButton);
      sceneStack.addWidget(titleIcon);
      sceneStack.addWidget(timerIcon);
      sceneStack.addWidget(frame);
      sceneStack.addWidget(amountText);
   }

   public final void leave() {
      sceneStack.removeWidget(leftButton);
      sceneStack.removeWidget(centerSprite);
      sceneStack.removeWidget(rightButton);
      sceneStack.removeWidget(titleIcon);
      sceneStack.removeWidget(timerIcon);
      sceneStack.removeWidget(frame);
      sceneStack.removeWidget(amountText);
   }

   public final void update() {
      boolean $flag;

      if (dropRate > 0) {
         score -= dropRate;

         if (score < startOffset) {
            score = startOffset;
            dropRate = 0;
            idleTimer = 150 + randomInt(100);
         }

         $flag = true;
      } else {
         $flag = false;

         if (startOffset > 1) {
            --idleTimer;

            if (idleTimer <= 0) {
               score += randomInt(100);
               idleTimer = 150 + randomInt(100);
               timerIcon.setFrameIndex(1);

               $flag = true;
            }
         }
      }

      if ($flag) {
         amountText.setText(formatAmount());
         amountText.setPosition(frame.posX + frame.width / 2 - amountText.width / 2, frame.posY + frame.height);
         timerIcon.setPosition(amountText.posX + amountText.width + timerIcon.width / 2, amountText.posY + amountText.height / 2 - timerIcon.height / 2);
      }
   }

   private static String formatAmount() {
      String $s = String.valueOf(score);
      int $l = $s.length();

      return $l > 3 ? $s.substring(0, $l - 3).concat(".").concat($s.substring($l - 3)) : $s;
   }

   public final void layoutContent() {
      frame.setPosition(centerX - frame.width / 2, 5);
      amountText.setPosition(frame.posX + frame.width / 2 - amountText.width / 2, frame.posY + frame.height);

      centerSprite.alignTo(amountText);
      leftButton.setPosition(centerSprite.posX - leftButton.width, centerSprite.posY);
      rightButton.setPosition(centerSprite.posX + centerSprite.width, centerSprite.posY);

      titleIcon.setPosition(leftButton.posX - titleIcon.width / 2, centerSprite.posY - titleIcon.height / 2);
      timerIcon.setPosition(amountText.posX + amountText.width + timerIcon.width / 2, amountText.posY + amountText.height / 2 - timerIcon.height / 2);
   }
}
