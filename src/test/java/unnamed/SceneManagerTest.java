/*
 * Unit checks of SceneManager on a 240 by 320 view: how addDirtyRegion merges, clamps and widens
 * regions, and how the widget list orders nodes.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class SceneManagerTest {

    private static SceneManager scene() {
        SceneManager scene = new SceneManager();
        scene.setView(0, 0, 240, 320);
        return scene;
    }

    @Test
    public void overlappingDirtyRegionsMergeAndSeparateOnesStayApart() {
        SceneManager scene = scene();
        scene.addDirtyRegion(0, 0, 10, 10);
        scene.addDirtyRegion(5, 5, 10, 10);
        assertEquals(1, scene.regions.size());
        Rect merged = (Rect) scene.regions.elementAt(0);
        assertEquals(0, merged.x);
        // The stored region keeps its end pixel, so 0 to 15 inclusive is 16 wide and 16 high.
        assertEquals(16, merged.width);
        assertEquals(16, merged.height);

        scene.addDirtyRegion(100, 100, 5, 5);
        assertEquals(2, scene.regions.size());
        // A region of zero width is dropped rather than stored.
        scene.addDirtyRegion(50, 50, 0, 10);
        assertEquals("an empty region is not painted", 2, scene.regions.size());
    }

    @Test
    public void dirtyRegionsAreClampedToTheViewOrWidenedToItOnFullScreen() {
        SceneManager scene = scene();
        scene.addDirtyRegion(230, -10, 50, 20);
        Rect region = (Rect) scene.regions.elementAt(0);
        assertEquals(230, region.x);
        assertEquals(0, region.y);
        assertEquals(10, region.width);
        // From y = -10 with height 20 the end pixel is 10, so clamping to 0 to 10 gives 11.
        // Across, 230 up to the view's last column gives 10.
        assertEquals(11, region.height);

        scene = scene();
        scene.fullScreen = true;
        // With fullScreen set, even a 1 by 1 region becomes the whole 240 by 320 view.
        scene.addDirtyRegion(5, 5, 1, 1);
        region = (Rect) scene.regions.elementAt(0);
        assertEquals(240, region.width);
        assertEquals(320, region.height);
    }

    @Test
    public void replaceWidgetPutsANodeUnderItsOwnerAndReinsertBringsItToTheTop() {
        SceneManager scene = scene();
        SceneNode owner = new SceneNode();
        SceneNode top = new SceneNode();
        SceneNode child = new SceneNode();
        scene.addWidget(owner);
        scene.addWidget(top);
        // Adding the same node a second time keeps just one entry.
        scene.addWidget(top);
        assertEquals(2, scene.items.size());
        // insertWidgetBelow puts the child directly beneath its owner, at index 0. reinsertWidget
        // then moves it to the top, at index 2.
        scene.insertWidgetBelow(owner, child);
        assertEquals(0, scene.items.indexOf(child));
        assertEquals(1, scene.items.indexOf(owner));
        scene.reinsertWidget(child);
        assertEquals(2, scene.items.indexOf(child));
        scene.removeWidget(child);
        assertFalse(scene.items.contains(child));
    }
}
