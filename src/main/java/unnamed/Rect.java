/*
 * A mutable axis-aligned rectangle with integer position and size, used for clipping, overlap
 * tests and growing a bounding box; each method works on right and bottom edges taken as x + width
 * and y + height.
 */
package unnamed;

/**
 * A rectangle.
 */
public final class Rect {

   public int x;
   public int y;

   public int width;
   public int height;

   /**
    * Sets the rectangle's position and size.
    */
   public final void set(int newX, int newY, int newWidth, int newHeight) {
      x = newX;
      y = newY;
      width = newWidth;
      height = newHeight;
   }

   /**
    * Clips this rectangle to another rectangle.
    */
   public final void clampTo(int left, int top, int areaWidth, int areaHeight) {
      int minX = left;
      int minY = top;
      int maxX = left + areaWidth;
      int maxY = top + areaHeight;

      left = this.x;
      top = this.y;
      int right = this.x + width;
      int bottom = this.y + height;

      // Each edge is clamped into the area, and right and bottom are kept no smaller than left and
      // top, so width and height end at zero or more. x -5 width 20 clamped to 0,0,10,10 becomes x
      // 0 width 10, and a rectangle wholly right of the area collapses to width 0 at the area's
      // right edge.
      if (left < minX) {
         left = minX;
      } else if (left > maxX) {
         left = maxX;
      }

      if (top < minY) {
         top = minY;
      } else if (top > maxY) {
         top = maxY;
      }

      if (right > maxX) {
         right = maxX;
      }

      if (right < left) {
         right = left;
      }

      if (bottom > maxY) {
         bottom = maxY;
      }

      if (bottom < top) {
         bottom = top;
      }

      x = left;
      y = top;
      width = right - left;
      height = bottom - top;
   }

   /**
    * Tells whether this rectangle intersects another rectangle.
    */
   public final boolean intersects(Rect r) {
      return overlaps(r.x, r.y, r.width, r.height);
   }

   /**
    * Tells whether this rectangle intersects the given area.
    */
   public final boolean overlaps(int left, int top, int areaWidth, int areaHeight) {
      int minX = left;
      int minY = top;
      int maxX = left + areaWidth;
      int maxY = top + areaHeight;
      int right = this.x + width;
      int bottom = this.y + height;

      // The comparisons are inclusive, so rectangles that only touch along an edge count as
      // overlapping.
      return minX <= right && maxX >= this.x && minY <= bottom && maxY >= this.y;
   }

   /**
    * Grows this rectangle to the smallest one that holds both rectangles.
    */
   public final void unionWith(Rect b) {
      int minX = b.x;
      int minY = b.y;
      int maxX = b.x + b.width;
      int maxY = b.y + b.height;

      int right = this.x + width;
      int bottom = this.y + height;

      // 0,0,10,10 united with 5,5,10,10 gives 0,0,15,15.
      int left = Math.min(this.x, minX);
      int top = Math.min(this.y, minY);
      int newRight = Math.max(right, maxX);
      int newBottom = Math.max(bottom, maxY);

      x = left;
      y = top;
      width = newRight - left;
      height = newBottom - top;
   }

   /**
    * Tells whether a point lies inside the given rectangle.
    */
   public static boolean containsPoint(int x, int y, int width, int height, int px, int py) {
      // Inclusive on all four sides, so a point on the right or bottom edge counts as inside.
      return px >= x && py >= y && px <= x + width && py <= y + height;
   }
}
