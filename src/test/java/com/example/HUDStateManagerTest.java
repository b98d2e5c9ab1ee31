package com.example;

import net.minecraft.class_1657;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.jupiter.api.Assertions.*;

// 状态是静态的且无法重置：每个测试先恢复默认配置并让三组淡出到 0
class HUDStateManagerTest {
    private ModConfig config;
    
    @BeforeEach
    void hideAll() throws Exception {
        ModConfigTest.deleteFileAndInit();
        config = ModConfig.getInstance();
        config.showDuration = 2;
        config.fadeSpeed = 1.0f;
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
        config.fadeSpeed = 0.25f;
        tick(false, false, 3);
        assertAlphas(1, 0, 0);
        tick(false, false, 3);
        assertAlphas(1, 0, 0);
        tick(false, false, 3);
        assertTrue(HUDStateManager.getHotbarAlpha() > 0 && HUDStateManager.getHotbarAlpha() < 1);
    }
    
    @Test
    void openInventoryOrPauseShowsAllGroups() throws Exception {
        tick(true, false, 0);
        assertAlphas(1, 1, 1);
        hideAll();
        tick(false, true, 0);
        assertAlphas(1, 1, 1);
    }
    
    @Test
    void alwaysShowKeepsItsGroupAtOne() throws Exception {
        config.alwaysShowStatusBars = true;
        tick(false, false, 0);
        assertAlphas(0, 1, 0);
    }
    
    @Test
    void eachStatChangeShowsItsGroupUnlessSwitchedOff() throws Exception {
        class_1657 player = new class_1657();
        HUDStateManager.checkPlayerStats(player);
        Supplier<Float> statusBars = HUDStateManager::getStatusBarsAlpha;
        assertTrigger(player, p -> p.health -= 2, on -> config.showOnHealthChange = on, statusBars);
        assertTrigger(player, p -> p.armor += 2, on -> config.showOnArmorChange = on, statusBars);
        assertTrigger(player, p -> p.hungerManager.foodLevel--, on -> config.showOnHungerChange = on, statusBars);
        assertTrigger(player, p -> p.air -= 30, on -> config.showOnAirChange = on, statusBars);
        assertTrigger(player, p -> p.field_7495 += 7, on -> config.showOnExperienceChange = on,
                HUDStateManager::getExperienceAlpha);
        assertTrigger(player, p -> p.field_7520++, on -> config.showOnExperienceChange = on,
                HUDStateManager::getExperienceAlpha);
    }
    
    private void assertTrigger(class_1657 player, Consumer<class_1657> change, Consumer<Boolean> setSwitch,
                               Supplier<Float> alpha) throws Exception {
        hideAll();
        change.accept(player);
        HUDStateManager.checkPlayerStats(player);
        assertEquals(1, alpha.get());
        hideAll();
        setSwitch.accept(false);
        change.accept(player);
        HUDStateManager.checkPlayerStats(player);
        assertEquals(0, alpha.get());
    }
    
    @Test
    void risingAirHalfHeartAndNullPlayerDoNotTrigger() throws Exception {
        class_1657 player = new class_1657();
        player.air = 100;
        HUDStateManager.checkPlayerStats(player);
        hideAll();
        player.air = 130;
        player.health -= 0.5f;
        HUDStateManager.checkPlayerStats(player);
        HUDStateManager.checkPlayerStats(null);
        assertAlphas(0, 0, 0);
    }
    
    @Test
    void itemPickupShowsHotbarOnlyWhenSwitchedOn() {
        config.showOnItemPickup = false;
        HUDStateManager.onItemPickup();
        assertAlphas(0, 0, 0);
        config.showOnItemPickup = true;
        HUDStateManager.onItemPickup();
        assertAlphas(1, 0, 0);
    }
}
