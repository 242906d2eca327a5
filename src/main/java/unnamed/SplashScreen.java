/*
 * Shows a sky gradient with hills, clouds, a city and a title image, and routes the fire key and
 * both soft keys to itself. The given command is used as both command and primaryCommand. enter
 * records the start time, and once more than 4500 milliseconds have passed every update posts a
 * key-2 Pair message. layoutContent stretches the gradient over the screen and centres each image
 * horizontally.
 */
package unnamed;

import static unnamed.Game.*;

public final class SplashScreen extends SceneNode {

   /**
    * The title image
    */
   public ImageNode titleImage;

   /**
    * The hills, tiled along the bottom
    */
   public ImageNode hillsImage;

   /**
    * The city at the bottom
    */
   public ImageNode cityImage;

   /**
    * The clouds, tiled across the top
    */
   public ImageNode cloudsImage;

   /**
    * The sky gradient behind them
    */
   public GradientRect backdrop;

   public long startTime;

   public SplashScreen(Pair command) {
      super();

      width = screenWidth;
      height = screenHeight;

      final int topColor = 0x2699c4;
      final int bottomColor = 0xe3f5f7;

      backdrop = new GradientRect(0, 0, screenWidth, screenHeight, topColor, bottomColor, (byte)0);
      titleImage = new ImageNode(getSprite(splashTitleImageId));
      hillsImage = new ImageNode(getSprite(splashHillsImageId));
      cityImage = new ImageNode(getSprite(splashCityImageId));
      cloudsImage = new ImageNode(getSprite(splashCloudsImageId));

      this.command = primaryCommand = command;
   }

   /**
    * Adds the parts to the scene.
    */
   public final void enter() {
      sceneStack.addWidget(backdrop);
      sceneStack.addWidget(hillsImage);
      sceneStack.addWidget(cloudsImage);
      sceneStack.addWidget(cityImage);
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

      int tileWidth = hillsImage.getSpriteWidth();
      // The strip is at least as wide as the screen and has an odd tile count so a whole tile sits
      // on centerX; a 240-pixel screen with 64-pixel tiles gives 4, raised to 5, a 320-pixel strip
      // centred on centerX.
      int tileCount = 1 + screenWidth / tileWidth;

      if (tileCount % 2 == 0) {
         ++tileCount;
      }

      hillsImage.setWidth(tileCount * tileWidth);
      hillsImage.setPosition(centerX - hillsImage.width / 2, screenHeight - hillsImage.height);

      tileWidth = cloudsImage.getSpriteWidth();
      tileCount = 1 + screenWidth / tileWidth;

      if (tileCount % 2 == 0) {
         ++tileCount;
      }

      cloudsImage.setWidth(tileCount * tileWidth);
      // Clouds and title are both centred at a quarter of the screen height, while hills and city
      // rest on the bottom edge.
      cloudsImage.setPosition(centerX - cloudsImage.width / 2, screenHeight / 4 - cloudsImage.height / 2);

      titleImage.setPosition(centerX - titleImage.width / 2, screenHeight / 4 - titleImage.height / 2);

      cityImage.setPosition(centerX - cityImage.width / 2, screenHeight - cityImage.height);
   }

   public final void update() {
      if (System.currentTimeMillis() - startTime > 4500L) {
         postMessage(new Pair((short)2));
      }
   }

   public final void release() {
      titleImage = null;
      hillsImage = null;
      cloudsImage = null;
      cityImage = null;

      backdrop = null;
   }
}
