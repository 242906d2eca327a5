/*
 * Builds a full-screen layer of a banner, a localized question label and two soft-key buttons.
 * enter adds them to sceneStack, binding both the fire key and the left soft key to the left
 * button. layoutContent places them against the current screen size.
 */
package unnamed;

import static unnamed.Game.*;

public final class HudLayer extends SceneNode {

   /**
    * The backdrop
    */
   public Banner header;

   /**
    * The question
    */
   public TextLabel question;

   /**
    * The bottom-left button
    */
   public SpriteItem leftButton;

   /**
    * The bottom-right button
    */
   public SpriteItem rightButton;

   public HudLayer() {
      super();

      header = new Banner();
      question = new TextLabel(LocalizedStrings.getString(2));
      question.createBackground();

      leftButton = new SpriteItem(getSprite(softkeysImageId), 0);
      rightButton = new SpriteItem(getSprite(softkeysImageId), 2);

      leftButton.command = new Pair((short)24);
      rightButton.command = new Pair((short)22);

      leftButton.primaryCommand = new Pair((short)7);
      rightButton.primaryCommand = new Pair((short)8);
   }

   /**
    * Adds the parts to the scene.
    */
   public final void enter() {
      sceneStack.addWidget(header);
      sceneStack.addWidget(question);
      sceneStack.addWidget(leftButton);
      sceneStack.addWidget(rightButton);

      sceneStack.fireKey = leftButton;
      sceneStack.leftSoftKey = leftButton;
      sceneStack.rightSoftKey = rightButton;
   }

   public final void layoutContent() {
      header.setWidth(screenWidth);
      header.setHeight(screenHeight);

      // The buttons sit in the bottom corners; the question is 10 pixels narrower than the screen
      // and centred horizontally at two thirds of the screen height.
      leftButton.setPosition(0, screenHeight - leftButton.height);
      rightButton.setPosition(screenWidth - rightButton.width, screenHeight - rightButton.height);

      question.setWidth(screenWidth - 10);
      question.setPosition(centerX - question.width / 2, screenHeight / 3 * 2 - question.height / 2);
   }

   public final void release() {
      header = null;
      question = null;
      leftButton = null;
      rightButton = null;
   }
}
