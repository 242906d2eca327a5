/*
 * Unit checks of Rect on plain objects, with no device: clamping to bounds, overlap tests that
 * count shared edges, unions, and point containment.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class RectTest {

    private static Rect rect(int x, int y, int width, int height) {
        Rect r = new Rect();
        r.set(x, y, width, height);
        return r;
    }

    private static void assertRect(int x, int y, int width, int height, Rect r) {
        assertEquals(x + "," + y + " " + width + "x" + height, r.x + "," + r.y + " " + r.width + "x" + r.height);
    }

    @Test
    public void clampToKeepsThePartInsideAndEmptiesWhatLiesOutside() {
        Rect r = rect(10, 10, 50, 50);
        r.clampTo(0, 0, 30, 40);
        // Clamped to an area ending at 30 across and 40 down, the rect keeps x 10, and its width
        // becomes 30 - 10 = 20 and its height 40 - 10 = 30.
        assertRect(10, 10, 20, 30, r);

        r = rect(-5, -5, 10, 10);
        r.clampTo(0, 0, 30, 30);
        assertRect(0, 0, 5, 5, r);

        // A rect wholly outside the area is left with zero width and height.
        r = rect(50, 50, 10, 10);
        r.clampTo(0, 0, 20, 20);
        assertEquals(0, r.width);
        assertEquals(0, r.height);
    }

    @Test
    public void overlapsCountsTouchingEdgesButNotAGap() {
        Rect r = rect(10, 10, 10, 10);
        assertTrue(r.overlaps(15, 15, 2, 2));
        // x = 20 is the first rect's edge (10 + 10), so a rect starting there still overlaps,
        // while one starting at 21 leaves a gap.
        assertTrue(r.overlaps(20, 10, 5, 5));
        assertTrue(r.intersects(rect(0, 0, 10, 10)));
        assertFalse(r.overlaps(21, 10, 5, 5));
        // Height 9 from y 0 ends at 9, one short of the rect's top at 10.
        assertFalse(r.overlaps(10, 0, 5, 9));
    }

    @Test
    public void unionWithCoversBothRects() {
        Rect r = rect(0, 0, 10, 10);
        // The union spans x 0 to 30 and y 0 to 15. Adding a 1 by 1 rect at (-5,-5) then moves the
        // origin and grows each size by 5, to 35 by 20.
        r.unionWith(rect(20, 5, 10, 10));
        assertRect(0, 0, 30, 15, r);
        r.unionWith(rect(-5, -5, 1, 1));
        assertRect(-5, -5, 35, 20, r);
    }

    @Test
    public void containsPointIncludesTheEdges() {
        assertTrue(Rect.containsPoint(10, 10, 20, 20, 10, 10));
        // 10 + 20 = 30 is included, while 31 and 9 fall outside.
        assertTrue(Rect.containsPoint(10, 10, 20, 20, 30, 30));
        assertFalse(Rect.containsPoint(10, 10, 20, 20, 9, 15));
        assertFalse(Rect.containsPoint(10, 10, 20, 20, 15, 31));
    }
}
