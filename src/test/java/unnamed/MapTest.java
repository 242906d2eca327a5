/*
 * Plays the department map and the shop screen on the shared running device, each test starting
 * from newGameWithoutIntroductions. Posting 39 brings up LevelSelectScreen, whose selection wraps
 * across four departments. FIRE, or a second tap on a cell, opens LevelSelectScreen2 for that
 * department. There, FIRE on a status-1 item opens MatchThreeScreen.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.GameDriver.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MapTest {

    @BeforeClass
    public static void startGame() {
        start();
    }

    @Before
    public void newGame() {
        newGameWithoutIntroductions();
    }

    private static LevelSelectScreen map() {
        post(39);
        return (LevelSelectScreen) show(LevelSelectScreen.class);
    }

    @Test
    public void departmentMapMovesOpensAndShowsItsMenu() {
        LevelSelectScreen map = map();
        assertEquals(0, map.selected);
        // LEFT from department 0 wraps to 3, and two RIGHTs from 3 land on 1, so moves wrap modulo
        // four.
        press(LEFT);
        assertEquals(3, map.selected);
        press(RIGHT);
        press(RIGHT);
        assertEquals(1, map.selected);

        press(RIGHT_SOFT);
        assertTrue(map.menu.visible);
        press(FIRE);
        assertFalse("Resume closes the menu", map.menu.visible);
        press(RIGHT_SOFT);
        // In the reopened menu, DOWN then FIRE picks the second entry, which leaves the map for
        // ActionScreen.
        press(DOWN);
        press(FIRE);
        show(ActionScreen.class);

        map();
        press(RIGHT);
        press(FIRE);
        LevelSelectScreen2 shop = (LevelSelectScreen2) show(LevelSelectScreen2.class);
        assertEquals(1, Game.selectedDepartment);
        assertSame(Game.shopItems[1][0], shop.shopItem);
    }

    @Test
    public void inSpanishTheMapHintAndTheShopHaveTheirHeadings() {
        // Message 21 with a byte sets the language. Under 6, the assertions expect the Spanish
        // headings, and 0 at the end puts the shared game back for later tests.
        post(new Pair((short) 21, new Byte((byte) 6)));
        post(36);
        assertTrue(map().hint.pageLabel.text.startsWith("Primeros pasos "));
        post(40);
        assertEquals("Tienda", ((LevelSelectScreen2) show(LevelSelectScreen2.class)).hintText.text);
        post(new Pair((short) 21, new Byte((byte) 0)));
    }

    @Test
    public void aTapSelectsADepartmentAndASecondTapOpensIt() {
        LevelSelectScreen map = map();
        // The target is never the current selection, so the first tap only moves the selection and
        // leaves the map open.
        int target = map.selected == 2 ? 1 : 2;
        ImageNode cell = map.cells[target];
        // The tap lands at the cell's horizontal centre, two pixels above its bottom edge.
        tap(cell.getCenterX(), cell.posY + cell.height - 2);
        assertEquals(target, map.selected);
        assertNotNull(find(LevelSelectScreen.class));
        tap(cell.getCenterX(), cell.posY + cell.height - 2);
        show(LevelSelectScreen2.class);
        assertEquals(target, Game.selectedDepartment);
    }

    @Test
    public void shopItemsWrapAndOnlyTheAvailableOneStartsTheMiniGame() {
        Game.selectedDepartment = 0;
        post(40);
        LevelSelectScreen2 shop = (LevelSelectScreen2) show(LevelSelectScreen2.class);
        assertEquals(0, shop.selectedIndex);
        press(LEFT);
        // LEFT from item 0 wraps to item 8, which has status 0, so FIRE must leave the same shop
        // screen on the stack.
        assertEquals(8, shop.selectedIndex);
        press(FIRE);
        assertSame("a locked item does nothing", shop, find(LevelSelectScreen2.class));
        press(RIGHT);
        assertEquals(0, shop.selectedIndex);
        press(RIGHT_SOFT);
        show(LevelSelectScreen.class);

        post(40);
        show(LevelSelectScreen2.class);
        press(FIRE);
        show(MatchThreeScreen.class);
        assertSame(Game.shopItems[0][0], Game.selectedItem);
    }
}
