package unnamed;

import static unnamed.Game.*;

public final class SplashScreen extends SceneNode {

   /**
    * 图像 - 标题
    */
   public ImageNode titleImage;

   /**
    * 图像 - 底部平铺
    */
   public ImageNode leftImage;

   /**
    * 图像 - 底部装饰
    */
   public ImageNode bottomImage;

   /**
    * 图像 - 上部平铺
    */
   public ImageNode rightImage;

   /**
    * 渐变矩形
    */
   public GradientRect backdrop;

   public long startTime;

   public SplashScreen(Pair command) {
      super();

      width = screenWidth;
      height = screenHeight;

      final int $fillColor1 = 0x2699c4;
      final int $fillColor2 = 0xe3f5f7;

      backdrop = new GradientRect(0, 0, screenWidth, screenHeight, $fillColor1, $fillColor2, (byte)0);
      titleImage = new ImageNode(getSprite(splashTitleImageId));
      leftImage = new ImageNode(getSprite(splashBgCityImageId));
      bottomImage = new ImageNode(getSprite(splashBgVillageImageId));
      rightImage = new ImageNode(getSprite(splashBgHill1ImageId));

      this.command = primaryCommand = command;
   }

   /**
    * 页面转换事件
    */
   public final void enter() {
      sceneStack.addWidget(backdrop);
      sceneStack.addWidget(leftImage);
      sceneStack.addWidget(rightImage);
      sceneStack.addWidget(bottomImage);
      sceneStack.addWidget(titleImage);

      sceneStack.fireKey = this;
      sceneStack.leftSoftKey = this;
      sceneStack.rightSoftKey = this;

      startTime = System.currentTimeMillis();
   }

   public final void layoutContent() {
      width = screenWidth;
      height = screenHeight;

      backdrop.setPosition(0, 0);
      backdrop.setWidth(screenWidth);
      backdrop.setHeight(screenHeight);

      int $tileWidth = leftImage.getSpriteWidth();
      int $tileCount = 1 + screenWidth / $tileWidth;

      if ($tileCount % 2 == 0) {
         ++$tileCount;
      }

      leftImage.setWidth($tileCount * $tileWidth);
      leftImage.setPosition(centerX - leftImage.width / 2, screenHeight - leftImage.height);

      $tileWidth = rightImage.getSpriteWidth();
      $tileCount = 1 + screenWidth / $tileWidth;

      if ($tileCount % 2 == 0) {
         ++$tileCount;
      }

      rightImage.setWidth($tileCount * $tileWidth);
      rightImage.setPosition(centerX - rightImage.width / 2, screenHeight / 4 - rightImage.height / 2);

      titleImage.setPosition(centerX - titleImage.width / 2, screenHeight / 4 - titleImage.height / 2);

      bottomImage.setPosition(centerX - bottomImage.width / 2, screenHeight - bottomImage.height);
   }

   public final void update() {
      if (System.currentTimeMillis() - startTime > 4500L) {
         postMessage(new Pair((short)2));
      }
   }

   public final void release() {
      titleImage = null;
      leftImage = null;
      rightImage = null;
      bottomImage = null;

      backdrop = null;
   }
}
