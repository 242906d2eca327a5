/*
 * Lays out a vertical list of icon and label rows inside a frame, with a cursor over the selected
 * icon and scroll arrows shown only when items lie in that direction. select changes the
 * selection: it swaps fonts, moves the cursor and scrolls every row when the cursor leaves the
 * menu's bounds. It also stores the index in lookupTable, so a menu built with the same menuId
 * reopens at it. Items must be added before layoutContent or fitHeight, which both read the first
 * item.
 */
package unnamed;

import static unnamed.Game.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends SceneNode {

   /**
    * The number under which the menu remembers its selection
    */
   public byte menuId;

   /**
    * The items: {icon, label} pairs
    */
   public Vector items;

   /**
    * The index of the selected item
    */
   public int selectedIndex;

   /**
    * The cursor
    */
   public SpriteItem cursor;

   /**
    * The frame around the items
    */
   public DPad frame;

   /**
    * The arrow that scrolls up
    */
   public SpriteItem prevArrow;

   /**
    * The arrow that scrolls down
    */
   public SpriteItem nextArrow;

   public ScrollMenu(byte menu) {
      super();

      menuId = menu;
      posX = 0;
      posY = 0;
      width = screenWidth;
      height = screenHeight;

      // Restores the last selection for this menuId; it may exceed the item count, which select
      // clamps.
      Byte storedIndex = (Byte)lookupTable.get("menu." + menu + ".index");

      if (storedIndex != null) {
         selectedIndex = storedIndex.byteValue();
      }

      items = new Vector(10);

      cursor = new SpriteItem(getSprite(menuIconHlImageId), 0);
      frame = new DPad();

      prevArrow = new SpriteItem(getSprite(scrollButtonsImageId), 2);
      nextArrow = new SpriteItem(getSprite(scrollButtonsImageId), 3);

      prevArrow.setState((byte)3);
      nextArrow.setState((byte)4);

      prevArrow.primaryCommand = new Pair((short)3);
      nextArrow.primaryCommand = new Pair((short)4);

      prevArrow.secondaryCommand = new Pair((short)10);
      nextArrow.secondaryCommand = new Pair((short)11);
   }

   public final void addItem(TextLabel text, SpriteItem sprite, Pair command) {
      Object[] item = new Object[2];

      // A null command leaves whatever command the nodes already had.
      if (command != null) {
         text.command = command;
         sprite.command = command;
      }

      item[0] = sprite;
      item[1] = text;
      items.addElement(item);

      text.alignment = Graphics.TOP | Graphics.LEFT;

      // Both nodes get a primaryCommand wrapping this menu and a key-16 Pair naming the node, the
      // form that handleCommand's case 16 matches against each row.
      sprite.primaryCommand = new Pair((short)43, new Object[] {
         this, new Pair((short)16, sprite)
      });

      text.primaryCommand = new Pair((short)43, new Object[] {
         this, new Pair((short)16, text)
      });
   }

   public final void setVisible(boolean v) {
      super.setVisible(v);

      // cursor
      cursor.setVisible(v);

      // items
      for (int i = 0; i < items.size(); ++i) {
         Object[] item = (Object[])items.elementAt(i);

         SpriteItem icon = (SpriteItem)item[0];
         TextLabel label = (TextLabel)item[1];

         icon.setVisible(v);
         label.setVisible(v);
      }

      // frame
      frame.setVisible(v);

      if (v) {
         // When shown, each arrow appears only if an item lies beyond the selection in its
         // direction.
         prevArrow.setVisible(selectedIndex > 0);
         nextArrow.setVisible(selectedIndex < items.size() - 1);
      } else {
         prevArrow.setVisible(v);
         nextArrow.setVisible(v);
      }
   }

   /**
    * Adds the parts to the scene.
    */
   public final void enter() {
      sceneStack.addWidget(frame);
      sceneStack.addWidget(cursor);
      cursor.parent = this;

      for (int i = 0; i < items.size(); ++i) {
         Object[] item = (Object[])items.elementAt(i);

         SceneNode icon = (SpriteItem)item[0];
         SceneNode label = (TextLabel)item[1];

         sceneStack.addWidget(icon);
         sceneStack.addWidget(label);

         icon.parent = this;
         label.parent = this;
      }

      sceneStack.addWidget(prevArrow);
      sceneStack.addWidget(nextArrow);
   }

   public final void leave() {
      sceneStack.removeWidget(frame);
      sceneStack.removeWidget(cursor);

      for (int i = 0; i < items.size(); ++i) {
         Object[] item = (Object[])items.elementAt(i);

         SpriteItem icon = (SpriteItem)item[0];
         TextLabel label = (TextLabel)item[1];

         sceneStack.removeWidget(icon);
         sceneStack.removeWidget(label);
      }

      sceneStack.removeWidget(prevArrow);
      sceneStack.removeWidget(nextArrow);
   }

   /**
    * Selects the item at the given index
    */
   private void select(int i) {
      // Both the stored index and the requested one are clamped to the last item, so an index
      // restored from lookupTable cannot point past the list.
      if (selectedIndex > items.size() - 1) {
         selectedIndex = items.size() - 1;
      }

      if (i > items.size() - 1) {
         i = items.size() - 1;
      }

      Object[] from = (Object[])items.elementAt(selectedIndex);
      Object[] to = (Object[])items.elementAt(i);

      TextLabel text;

      text = (TextLabel)from[1];
      // The old label returns to textFontId before the new one gets highlightFontId, so when i
      // equals the current index the label still ends highlighted.
      text.setFontId(textFontId);

      text = (TextLabel)to[1];
      text.setFontId(highlightFontId);

      // center the cursor on the selected item's icon
      SpriteItem sprite = (SpriteItem)to[0];

      cursor.setPosition(sprite.posX + sprite.width / 2 - cursor.width / 2, sprite.posY + sprite.height / 2 - cursor.height / 2);

      int top = cursor.posY;
      int bottom = cursor.posY + cursor.height;

      int y = posY + height;

      // scroll all the items when the cursor leaves the visible area
      if (bottom > y) {
         y = bottom - y;

         for (int j = 0; j < items.size(); ++j) {
            Object[] row = (Object[])items.elementAt(j);

            SpriteItem icon = (SpriteItem)row[0];
            TextLabel label = (TextLabel)row[1];

            icon.moveBy(0, -y);
            label.moveBy(0, -y);
         }

         cursor.setPosition(sprite.posX + sprite.width / 2 - cursor.width / 2, sprite.posY + sprite.height / 2 - cursor.height / 2);
      } else if (top < posY) {
         y = posY - top;

         for (int j = 0; j < items.size(); ++j) {
            Object[] row = (Object[])items.elementAt(j);

            SpriteItem icon = (SpriteItem)row[0];
            TextLabel label = (TextLabel)row[1];

            icon.moveBy(0, y);
            label.moveBy(0, y);
         }

         cursor.setPosition(sprite.posX + sprite.width / 2 - cursor.width / 2, sprite.posY + sprite.height / 2 - cursor.height / 2);
      }

      selectedIndex = i;

      // Stored as a Byte under the key the constructor reads.
      lookupTable.put("menu." + menuId + ".index", new Byte((byte)selectedIndex));

      prevArrow.setVisible(visible && selectedIndex > 0);
      nextArrow.setVisible(visible && selectedIndex < items.size() - 1);
   }

   public final void fitHeight() {
      layoutContent();

      Object[] first = (Object[])items.elementAt(0);
      Object[] last = (Object[])items.elementAt(items.size() - 1);

      SceneNode firstIcon = (SpriteItem)first[0];
      SceneNode firstLabel = (TextLabel)first[1];
      SceneNode lastIcon = (SpriteItem)last[0];
      SceneNode lastLabel = (TextLabel)last[1];

      // The content spans from the top of the first row to the bottom of the last, plus
      // cursor.width - firstIcon.height, which is twice the padding layoutContent uses. The menu
      // only ever shrinks to that height, then re-centres and lays out again.
      int fittedHeight = Math.max(lastIcon.posY + lastIcon.height, lastLabel.posY + lastLabel.height) - Math.min(firstIcon.posY, firstLabel.posY) + cursor.width - firstIcon.height;

      if (fittedHeight < height) {
         refresh();

         height = fittedHeight;

         centerOnScreen();
         layoutContent();
      }
   }

   public final void layoutContent() {
      Object[] item = (Object[])items.elementAt(0);
      TextLabel label;

      SceneNode sprite = (SpriteItem)item[0];
      // The padding centres an icon in a cursor-sized cell, so a cursor of 24 and an icon of 16
      // give 4 pixels around each row.
      int padding = (cursor.width - sprite.height) / 2;

      int x = posX + padding;
      int y = posY + padding;

      int textOffset = cursor.width + 2;
      int rowHeight = 0;

      int textMaxWidth = width - textOffset;

      // Labels get their width first so their heights reflect wrapped text before the rows are
      // stacked.
      for (int i = 0; i < items.size(); ++i) {
         item = (Object[])items.elementAt(i);
         label = (TextLabel)item[1];
         label.setWidth(textMaxWidth);
      }

      for (int i = 0; i < items.size(); ++i) {
         item = (Object[])items.elementAt(i);

         sprite = (SpriteItem)item[0];
         label = (TextLabel)item[1];

         // The taller of icon and label sets the row height, and the other is centred against it.
         if (sprite.height >= label.height) {
            sprite.setPosition(x, y);
            label.setPosition(posX + textOffset, y + sprite.height / 2 - label.height / 2);
            rowHeight = sprite.height;
         } else {
            sprite.setPosition(x, y + label.height / 2 - sprite.height / 2);
            label.setPosition(posX + textOffset, y);
            rowHeight = label.height;
         }

         y += rowHeight;
         y += padding;
      }

      frame.setPosition(posX, posY);
      frame.setWidth(width);
      frame.setHeight(height);

      prevArrow.setPosition(posX + width / 2 - prevArrow.width / 2, posY - prevArrow.height);
      nextArrow.setPosition(prevArrow.posX, posY + height);

      // Re-selecting applies fonts, cursor, scrolling and arrows to the new positions.
      select(selectedIndex);
   }

   public final void onLeftSoftKey() {
      onFireKey();
   }

   public final void onFireKey() {
      // The fire key and the left soft key both act on the selected row's icon.
      Object[] item = (Object[])items.elementAt(selectedIndex);
      SpriteItem sprite = (SpriteItem)item[0];
      sprite.onFireKey();
   }

   public final void onUpKey() {
      if (selectedIndex > 0) {
         select(selectedIndex - 1);
      }
   }

   public final void onDownKey() {
      if (selectedIndex < items.size() - 1) {
         select(selectedIndex + 1);
      }
   }

   public final void handleCommand(Pair c) {
      switch (c.key) {
      case 16 :
         // Finds the row holding the named node, selects it and fires its icon; a node in no row
         // changes nothing.
         SceneNode target = (SceneNode)c.value;

         for (int i = 0; i < items.size(); ++i) {
            Object[] item = (Object[])items.elementAt(i);

            if (target == item[0] || target == item[1]) {
               select(i);
               SceneNode sprite = (SceneNode)item[0];
               sprite.onFireKey();
               break;
            }
         }

         break;
      }
   }

   public final void release() {
      items = null;
   }
}
