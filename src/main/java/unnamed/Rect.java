package unnamed;

/**
 * 矩形
 */
public final class Rect {

   public int x;
   public int y;

   public int width;
   public int height;

   /**
    * 设置矩形各项参数
    */
   public final void set(int $x, int $y, int $width, int $height) {
      x = $x;
      y = $y;
      width = $width;
      height = $height;
   }

   /**
    * 把这个矩形剪切至另一个矩形
    */
   public final void clampTo(int $x, int $y, int $width, int $height) {
      int $x1 = $x;
      int $y1 = $y;
      int $x2 = $x + $width;
      int $y2 = $y + $height;

      $x = this.x;
      $y = this.y;
      $width = this.x + width;
      $height = this.y + height;

      if ($x < $x1) {
         $x = $x1;
      } else if ($x > $x2) {
         $x = $x2;
      }

      if ($y < $y1) {
         $y = $y1;
      } else if ($y > $y2) {
         $y = $y2;
      }

      if ($width > $x2) {
         $width = $x2;
      }

      if ($width < $x) {
         $width = $x;
      }

      if ($height > $y2) {
         $height = $y2;
      }

      if ($height < $y) {
         $height = $y;
      }

      x = $x;
      y = $y;
      width = $width - $x;
      height = $height - $y;
   }

   /**
    * 判断此矩形是否与另一个矩形相交
    */
   public final boolean intersects(Rect r) {
      return overlaps(r.x, r.y, r.width, r.height);
   }

   /**
    * 判断此矩形是否与另一个矩形相交
    */
   public final boolean overlaps(int $x, int $y, int $width, int $height) {
      int $x1 = $x;
      int $y1 = $y;
      int $x2 = $x + $width;
      int $y2 = $y + $height;
      $x = this.x + width;
      $y = this.y + height;

      return $x1 <= $x && $x2 >= this.x && $y1 <= $y && $y2 >= this.y;
   }

   /**
    * 合并两个矩形（最大化集合）
    */
   public final void unionWith(Rect b) {
      int $x1 = b.x;
      int $y1 = b.y;
      int $x2 = b.x + b.width;
      int $y2 = b.y + b.height;

      int $x3 = this.x + width;
      int $y3 = this.y + height;

      int $x = Math.min(this.x, $x1);
      int $y = Math.min(this.y, $y1);
      int $width = Math.max($x3, $x2);
      int $height = Math.max($y3, $y2);

      x = $x;
      y = $y;
      width = $width - $x;
      height = $height - $y;
   }

   /**
    * 判断一个点是否在给出的一个矩形内
    */
   public static boolean containsPoint(int $x, int $y, int $width, int $height, int $px, int $py) {
      return $px >= $x && $py >= $y && $px <= $x + $width && $py <= $y + $height;
   }
}
