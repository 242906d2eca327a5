package unnamed;

import static unnamed.Game.*;

import java.util.Vector;

public final class ScrollMenu extends SceneNode {

   /**
    * 菜单编号
    */
   public byte menuId;

   /**
    * 选项
    */
   public Vector items;

   /**
    * 选中项索引
    */
   public int selectedIndex;

   /**
    * 精灵选择 - 光标
    */
   public SpriteItem cursor;

   /**
    * 方向键 - 滚动条
    */
   public DPad scrollBar;

   /**
    * 精灵选择 - 上翻箭头
    */
   public SpriteItem prevArrow;

   /**
    * 精灵选择 - 下翻箭头
    */
   public SpriteItem nextArrow;

   public ScrollMenu(byte menu) {
      super();

      menuId = menu;
      posX = 0;
      posY = 0;
      width = screenWidth;
      height = screenHeight;

      Byte $b = (Byte)lookupTable.get("menu." + menu + ".index");

      if ($b != null) {
         selectedIndex = $b.byteValue();
      }

      items = new Vector(10);

      cursor = new SpriteItem(getSprite(menuIconHlImageId), 0);
      scrollBar = new DPad();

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
      Object[] $item = new Object[2];

      if (command != null) {
         text.command = command;
         sprite.command = command;
      }

      $item[0] = sprite;
      $item[1] = text;
      items.addElement($item);

      text.alignment = 20;

      sprite.primaryCommand = new Pair((short)43, new Object[] {
         this, new Pair((short)16, sprite)
      });

      text.primaryCommand = new Pair((short)43, new Object[] {
         this, new Pair((short)16, text)
      });
   }

   public final void setVisible(boolean v) {
      super.setVisible(v);

      // 光标
      cursor.setVisible(v);

      // 选项
      for (int $i = 0; $i < items.size(); ++$i) {
         Object[] $l = (Object[])items.elementAt($i);

         SpriteItem $s = (SpriteItem)$l[0];
         TextLabel $t = (TextLabel)$l[1];

         $s.setVisible(v);
         $t.setVisible(v);
      }

      // 滚动条
      scrollBar.setVisible(v);

      if (v) {
         prevArrow.setVisible(selectedIndex > 0);
         nextArrow.setVisible(selectedIndex < items.size() - 1);
      } else {
         prevArrow.setVisible(v);
         nextArrow.setVisible(v);
      }
   }

   /**
    * 页面转换事件
    */
   public final void enter() {
      sceneStack.addWidget(scrollBar);
      sceneStack.addWidget(cursor);
      cursor.parent = this;

      for (int $i = 0; $i < items.size(); ++$i) {
         Object[] $l = (Object[])items.elementAt($i);

         SceneNode $s = (SpriteItem)$l[0];
         SceneNode $t = (TextLabel)$l[1];

         sceneStack.addWidget($s);
         sceneStack.addWidget($t);

         $s.parent = this;
         $t.parent = this;
      }

      sceneStack.addWidget(prevArrow);
      sceneStack.addWidget(nextArrow);
   }

   public final void leave() {
      sceneStack.removeWidget(scrollBar);
      sceneStack.removeWidget(cursor);

      for (int $i = 0; $i < items.size(); ++$i) {
         Object[] $l = (Object[])items.elementAt($i);

         SpriteItem $s = (SpriteItem)$l[0];
         TextLabel $t = (TextLabel)$l[1];

         sceneStack.removeWidget($s);
         sceneStack.removeWidget($t);
      }

      sceneStack.removeWidget(prevArrow);
      sceneStack.removeWidget(nextArrow);
   }

   /**
    * 选中指定索引项
    */
   private void select(int $i) {
      if (selectedIndex > items.size() - 1) {
         selectedIndex = items.size() - 1;
      }

      if ($i > items.size() - 1) {
         $i = items.size() - 1;
      }

      Object[] $from = (Object[])items.elementAt(selectedIndex);
      Object[] $to = (Object[])items.elementAt($i);

      TextLabel $text;

      $text = (TextLabel)$from[1];
      $text.setFontId(fontSpriteId);

      $text = (TextLabel)$to[1];
      $text.setFontId(font2SpriteId);

      // 把光标居中到选中项的图标上
      SpriteItem $sprite = (SpriteItem)$to[0];

      cursor.setPosition($sprite.posX + $sprite.width / 2 - cursor.width / 2, $sprite.posY + $sprite.height / 2 - cursor.height / 2);

      int $top = cursor.posY;
      int $bottom = cursor.posY + cursor.height;

      int $y = posY + height;

      // 光标超出可见区域时整体滚动所有选项
      if ($bottom > $y) {
         $y = $bottom - $y;

         for (int $j = 0; $j < items.size(); ++$j) {
            Object[] $row = (Object[])items.elementAt($j);

            SpriteItem $s = (SpriteItem)$row[0];
            TextLabel $t = (TextLabel)$row[1];

            $s.moveBy(0, -$y);
            $t.moveBy(0, -$y);
         }

         cursor.setPosition($sprite.posX + $sprite.width / 2 - cursor.width / 2, $sprite.posY + $sprite.height / 2 - cursor.height / 2);
      } else if ($top < posY) {
         $y = posY - $top;

         for (int $j = 0; $j < items.size(); ++$j) {
            Object[] $row = (Object[])items.elementAt($j);

            SpriteItem $s = (SpriteItem)$row[0];
            TextLabel $t = (TextLabel)$row[1];

            $s.moveBy(0, $y);
            $t.moveBy(0, $y);
         }

         cursor.setPosition($sprite.posX + $sprite.width / 2 - cursor.width / 2, $sprite.posY + $sprite.height / 2 - cursor.height / 2);
      }

      selectedIndex = $i;

      lookupTable.put("menu." + menuId + ".index", new Byte((byte)selectedIndex));

      prevArrow.setVisible(visible && selectedIndex > 0);
      nextArrow.setVisible(visible && selectedIndex < items.size() - 1);
   }

   public final void fitHeight() {
      layoutContent();

      Object[] $up = (Object[])items.elementAt(0);
      Object[] $down = (Object[])items.elementAt(items.size() - 1);

      SceneNode $s1 = (SpriteItem)$up[0];
      SceneNode $t1 = (TextLabel)$up[1];
      SceneNode $s2 = (SpriteItem)$down[0];
      SceneNode $t2 = (TextLabel)$down[1];

      int $h = Math.max($s2.posY + $s2.height, $t2.posY + $t2.height) - Math.min($s1.posY, $t1.posY) + cursor.width - $s1.height;

      if ($h < height) {
         refresh();

         height = $h;

         centerOnScreen();
         layoutContent();
      }
   }

   public final void layoutContent() {
      Object[] $item = (Object[])items.elementAt(0);
      TextLabel $label;

      SceneNode $sprite = (SpriteItem)$item[0];
      int $p = (cursor.width - $sprite.height) / 2;

      int $x = posX + $p;
      int $y = posY + $p;

      int $textOffset = cursor.width + 2;
      int $m = 0;

      int $textMaxWidth = width - $textOffset;

      for (int $i = 0; $i < items.size(); ++$i) {
         $item = (Object[])items.elementAt($i);
         $label = (TextLabel)$item[1];
         $label.setWidth($textMaxWidth);
      }

      for (int $i = 0; $i < items.size(); ++$i) {
         $item = (Object[])items.elementAt($i);

         $sprite = (SpriteItem)$item[0];
         $label = (TextLabel)$item[1];

         if ($sprite.height >= $label.height) {
            $sprite.setPosition($x, $y);
            $label.setPosition(posX + $textOffset, $y + $sprite.height / 2 - $label.height / 2);
            $m = $sprite.height;
         } else {
            $sprite.setPosition($x, $y + $label.height / 2 - $sprite.height / 2);
            $label.setPosition(posX + $textOffset, $y);
            $m = $label.height;
         }

         $y += $m;
         $y += $p;
      }

      scrollBar.setPosition(posX, posY);
      scrollBar.setWidth(width);
      scrollBar.setHeight(height);

      prevArrow.setPosition(posX + width / 2 - prevArrow.width / 2, posY - prevArrow.height);
      nextArrow.setPosition(prevArrow.posX, posY + height);

      select(selectedIndex);
   }

   public final void onLeftSoftKey() {
      onFireKey();
   }

   public final void onFireKey() {
      Object[] $item = (Object[])items.elementAt(selectedIndex);
      SpriteItem $sprite = (SpriteItem)$item[0];
      $sprite.onFireKey();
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
         SceneNode $target = (SceneNode)c.value;

         for (int $i = 0; $i < items.size(); ++$i) {
            Object[] $item = (Object[])items.elementAt($i);

            if ($target == $item[0] || $target == $item[1]) {
               select($i);
               SceneNode $sprite = (SceneNode)$item[0];
               $sprite.onFireKey();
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
