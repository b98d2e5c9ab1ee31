/*
 * The tests drive HUDStateManager directly through update and checkPlayerStats, using a stub
 * class_1657 whose stat fields are changed in place, and judge the result only by the three alpha
 * getters. tick waits 50 ms before each update, the spacing of game ticks.
 */
package com.example;

import net.minecraft.class_1657;
import org.junit.jupiter.api.*;

import java.util.function.*;

import static org.junit.jupiter.api.Assertions.*;

// 状态无法重置：每个测试先恢复默认配置、记录基线并让三组淡出
class HUDStateManagerTest {
    private final class_1657 player = new class_1657();
    private ModConfig config;
    
    @BeforeEach
    void hideAll() throws Exception {
        ModCommandsTest.deleteFileAndInit();
        config = ModConfig.getInstance();
        // The tests expect a shown group to stay at 1 for the trigger tick and one more, then drop
        // to 0 at fadeSpeed 1, so four ticks hide anything shown before.
        config.showDuration = 2;
        config.fadeSpeed = 1.0f;
        // This takes the player's current stats as the baseline; any change left by an earlier
        // test may show a group here, which the ticks below then hide.
        HUDStateManager.checkPlayerStats(player);
        for (int i = 0; i < 4; i++) {
            tick(false, false, 0);
        }
        assertAlphas(0, 0, 0);
    }
    
    private static void tick(boolean inventoryOpen, boolean paused, int slot) throws InterruptedException {
        Thread.sleep(50);
        HUDStateManager.update(inventoryOpen, paused, slot);
    }
    
    private static void assertAlphas(float hotbar, float statusBars, float experience) {
        assertEquals(hotbar, HUDStateManager.getHotbarAlpha());
        assertEquals(statusBars, HUDStateManager.getStatusBarsAlpha());
        assertEquals(experience, HUDStateManager.getExperienceAlpha());
    }
    
    @Test
    void slotChangeShowsHotbarForShowDurationThenFades() throws Exception {
        // Trace: slot 0 to 3 shows the hotbar at 1, the next tick keeps 1, and the third fades by
        // 0.25 to a value strictly between 0 and 1. Slot 3 to 5 then shows it at 1 again, even
        // with calls only 10 ms apart.
        config.fadeSpeed = 0.25f;
        tick(false, false, 3);
        assertAlphas(1, 0, 0);
        tick(false, false, 3);
        assertAlphas(1, 0, 0);
        tick(false, false, 3);
        assertTrue(HUDStateManager.getHotbarAlpha() > 0 && HUDStateManager.getHotbarAlpha() < 1);
        for (int i = 0; i < 3; i++) {
            Thread.sleep(10);
            HUDStateManager.update(false, false, 5);
        }
        assertAlphas(1, 0, 0);
    }
    
    @Test
    void openInventoryOrPauseShowsAllGroups() throws Exception {
        tick(true, false, 0);
        assertAlphas(1, 1, 1);
        // Runs the setup again so the pause case also starts with every group hidden and the
        // default config.
        hideAll();
        tick(false, true, 0);
        assertAlphas(1, 1, 1);
    }
    
    @Test
    void alwaysShowKeepsItsGroupAtOne() throws Exception {
        // Only the switched-on group is held at 1; the other two stay hidden.
        config.alwaysShowStatusBars = true;
        tick(false, false, 0);
        assertAlphas(0, 1, 0);
    }
    
    @Test
    void eachStatChangeShowsItsGroupUnlessSwitchedOff() throws Exception {
        Supplier<Float> statusBars = HUDStateManager::getStatusBarsAlpha;
        Supplier<Float> experience = HUDStateManager::getExperienceAlpha;
        // Each row changes one stat and names its switch and the group that should show: health,
        // armor, food and air go to the status bars; field_7495 and field_7520 go to the
        // experience bar.
        assertTrigger(p -> p.health -= 2, "showOnHealthChange", statusBars);
        assertTrigger(p -> p.armor += 2, "showOnArmorChange", statusBars);
        assertTrigger(p -> p.hungerManager.foodLevel--, "showOnHungerChange", statusBars);
        assertTrigger(p -> p.air -= 30, "showOnAirChange", statusBars);
        assertTrigger(p -> p.field_7495 += 7, "showOnExperienceChange", experience);
        assertTrigger(p -> p.field_7520++, "showOnExperienceChange", experience);
    }
    
    private void assertTrigger(Consumer<class_1657> change, String toggle, Supplier<Float> alpha) throws Exception {
        // Each change is checked with its switch on (alpha 1), then off (alpha 0). hideAll before
        // each pass takes the already changed stats as the new baseline, so the change is applied
        // a second time for the off pass.
        for (boolean on : new boolean[] {true, false}) {
            hideAll();
            // Sets the switch by its field name, so renaming a ModConfig field makes getField
            // throw NoSuchFieldException.
            ModConfig.class.getField(toggle).setBoolean(config, on);
            change.accept(player);
            HUDStateManager.checkPlayerStats(player);
            assertEquals(on ? 1 : 0, alpha.get(), toggle);
        }
    }
    
    @Test
    void risingAirHalfHeartAndNullPlayerDoNotTrigger() {
        // Air rising by 30 and health falling by only 0.5 must not show the status bars, and a
        // null player must be ignored without throwing.
        player.air += 30;
        player.health -= 0.5f;
        HUDStateManager.checkPlayerStats(player);
        HUDStateManager.checkPlayerStats(null);
        assertAlphas(0, 0, 0);
    }
}
