/*
 * Tracks three HUD groups (hotbar, status bars, experience) as static opacity values, each with
 * its own hold timer. Events call triggerGroup, either directly, through triggerAll or
 * onItemPickup, or through checkPlayerStats comparing player readings with the previous call; this
 * sets the group's opacity to 1 and its timer to the configured duration. update is meant to run
 * each frame: it turns wall-clock time into 50 ms ticks, counts timers down, fades groups whose
 * timer has run out, then applies the always-show settings. All state is static and shared, so
 * every caller sees the same values, and the getters only expose the latest opacities.
 */
package com.example;

import net.minecraft.class_1657;

public class HUDStateManager {
    // 各组HUD的透明度 (0.0 到 1.0)
    private static float hotbarAlpha = 0.0f;
    private static float statusBarsAlpha = 0.0f;
    private static float experienceAlpha = 0.0f;
    
    // 各组独立的显示持续时间计时器
    private static float hotbarTimer = 0;
    private static float statusBarsTimer = 0;
    private static float experienceTimer = 0;
    
    // 玩家数据跟踪
    private static float lastHealth = -1;
    /**
     * The -1 values are placeholders; checkPlayerStats overwrites all of them on its first
     * non-null call before it compares anything.
     */
    private static int lastHunger = -1;
    private static int lastExperience = -1;
    private static int lastExperienceLevel = -1;
    private static int lastArmor = -1;
    private static int lastAir = -1;
    private static int lastSelectedSlot = -1;
    private static boolean wasInventoryOpen = false;
    private static boolean wasPaused = false;
    
    /**
     * A value of 0 also marks "not started", which update checks so that its first call only
     * records state.
     */
    private static long lastUpdateTime = 0; // 记录上次更新时间，用于计算deltaTime
    private static boolean initialized = false; // 标记是否已初始化
    
    /**
     * 每帧更新HUD状态
     * @param inventoryOpen 背包是否打开
     * @param paused 游戏是否暂停
     * @param selectedSlot 当前选中的快捷栏槽位
     */
    public static void update(boolean inventoryOpen, boolean paused, int selectedSlot) {
        // The config is fetched on every call, so values changed by a command or a reload apply
        // from the next frame.
        ModConfig config = ModConfig.getInstance();
        
        long currentTime = System.currentTimeMillis();
        
        // 第一次更新时只记录初始状态
        if (lastUpdateTime == 0) {
            lastUpdateTime = currentTime;
            lastSelectedSlot = selectedSlot;
            wasInventoryOpen = inventoryOpen;
            wasPaused = paused;
            return;
        }
        
        // 计算时间增量（每秒20 ticks，即每tick 50ms）
        float deltaTime = (currentTime - lastUpdateTime) / 50.0f;
        // A zero or negative gap, such as two calls in the same millisecond, is counted as one
        // whole tick instead.
        if (deltaTime <= 0) {
            deltaTime = 1.0f;
        }
        lastUpdateTime = currentTime;
        
        // 检测各种状态变化
        boolean slotChanged = selectedSlot != lastSelectedSlot;
        
        // 如果背包打开或暂停，显示所有组
        if (inventoryOpen || paused) {
            // This runs every frame while the inventory is open or the game is paused, so the
            // timers keep being reset; the groups then stay visible for another showDuration ticks
            // after it closes.
            triggerAll();
        }
        
        // 切换快捷栏时显示物品栏
        if (config.showOnSlotChange && slotChanged) {
            // A slot change also counts when the first frame's slot differs from the current one,
            // because the first call stored it as lastSelectedSlot.
            triggerGroup("hotbar");
        }
        
        // 更新各组的透明度
        updateGroupAlpha("hotbar", deltaTime, config.fadeSpeed);
        updateGroupAlpha("statusBars", deltaTime, config.fadeSpeed);
        updateGroupAlpha("experience", deltaTime, config.fadeSpeed);
        
        // 如果配置要求永久显示某组，则将其透明度设为1.0
        if (config.alwaysShowHotbar) {
            hotbarAlpha = 1.0f;
        }
        if (config.alwaysShowStatusBars) {
            statusBarsAlpha = 1.0f;
        }
        if (config.alwaysShowExperience) {
            experienceAlpha = 1.0f;
        }
        
        // 更新状态跟踪
        wasInventoryOpen = inventoryOpen;
        wasPaused = paused;
        // Stored last so that the next call compares against this frame's slot.
        lastSelectedSlot = selectedSlot;
    }
    
    /**
     * 触发特定组的显示
     * @param group 组名称
     */
    public static void triggerGroup(String group) {
        ModConfig config = ModConfig.getInstance();
        
        // An unknown group name matches no case and changes nothing, so these strings must match
        // the ones in updateGroupAlpha exactly.
        switch (group) {
            case "hotbar":
                // Opacity jumps to 1 at once rather than fading in, and the timer then holds it
                // there for showDuration ticks.
                hotbarAlpha = 1.0f;
                hotbarTimer = config.showDuration;
                break;
            case "statusBars":
                statusBarsAlpha = 1.0f;
                statusBarsTimer = config.showDuration;
                break;
            case "experience":
                experienceAlpha = 1.0f;
                experienceTimer = config.showDuration;
                break;
        }
    }
    
    /**
     * 触发所有组的显示
     */
    public static void triggerAll() {
        // All three groups get the same full duration at once.
        triggerGroup("hotbar");
        triggerGroup("statusBars");
        triggerGroup("experience");
    }
    
    /**
     * 更新指定组的透明度
     * @param group 组名称
     * @param deltaTime 时间增量（tick为单位）
     * @param fadeSpeed 淡入淡出速度（每tick变化量）
     */
    private static void updateGroupAlpha(String group, float deltaTime, float fadeSpeed) {
        // For example, fadeSpeed 0.05 at 0.32 ticks per frame removes 0.016 opacity per frame, so
        // a full fade takes 20 ticks, about 1 s.
        float fadeAmount = fadeSpeed * deltaTime; // 实际淡入淡出量 = 速度 × 时间
        
        switch (group) {
            case "hotbar":
                // The timer can overshoot below 0 (0.2 minus 0.32 gives -0.12), and that still
                // counts as expired; showDuration 40 at 0.32 ticks per frame holds for 125 frames,
                // about 2 s.
                if (hotbarTimer > 0) {
                    // 计时器在计数时，保持完全不透明
                    hotbarTimer -= deltaTime;
                    hotbarAlpha = 1.0f;
                } else {
                    // 计时器归零后开始平滑淡出
                    hotbarAlpha = Math.max(0.0f, hotbarAlpha - fadeAmount);
                }
                break;
            case "statusBars":
                if (statusBarsTimer > 0) {
                    statusBarsTimer -= deltaTime;
                    statusBarsAlpha = 1.0f;
                } else {
                    statusBarsAlpha = Math.max(0.0f, statusBarsAlpha - fadeAmount);
                }
                break;
            case "experience":
                if (experienceTimer > 0) {
                    experienceTimer -= deltaTime;
                    experienceAlpha = 1.0f;
                } else {
                    experienceAlpha = Math.max(0.0f, experienceAlpha - fadeAmount);
                }
                break;
        }
    }
    
    /**
     * 检查玩家属性变化并触发相应HUD显示
     * @param player 玩家实体
     */
    public static void checkPlayerStats(class_1657 player) {
        ModConfig config = ModConfig.getInstance();
        
        // A null player returns before any baseline is touched, so the first real player still
        // seeds the baselines.
        if (player == null) return;
        
        // All six readings are taken before the first-call check, so the baselines use exactly
        // these values.
        float currentHealth = player.method_6032();
        int currentHunger = player.method_7344().method_7586();
        int currentExperience = player.field_7495;
        int currentLevel = player.field_7520;
        int currentArmor = player.method_6096();
        int currentAir = player.method_5669();
        
        // 初始化状态跟踪
        if (!initialized) {
            // The first non-null call only seeds the baselines and returns, so nothing is
            // triggered by a comparison with the -1 placeholders.
            lastHealth = currentHealth;
            lastHunger = currentHunger;
            lastExperience = currentExperience;
            lastExperienceLevel = currentLevel;
            lastArmor = currentArmor;
            lastAir = currentAir;
            initialized = true;
            return;
        }
        
        // 检查生命值变化
        if (config.showOnHealthChange && Math.abs(currentHealth - lastHealth) > 0.5f) {
            // Only a change of more than 0.5 since the last call counts: 20 to 19.6 does not
            // trigger, and because the baseline then becomes 19.6, a steady drift of 0.4 per call
            // never triggers.
            triggerGroup("statusBars");
        }
        
        // 检查护甲值变化
        if (config.showOnArmorChange && currentArmor != lastArmor) {
            triggerGroup("statusBars");
        }
        
        // 检查饥饿值变化
        if (config.showOnHungerChange && currentHunger != lastHunger) {
            triggerGroup("statusBars");
        }
        
        // 检查氧气值变化
        if (config.showOnAirChange && currentAir != lastAir && currentAir < lastAir) {
            // Only a falling value triggers; a rising one is ignored even with the setting on.
            triggerGroup("statusBars");
        }
        
        // 检查经验值变化
        if (config.showOnExperienceChange && (currentExperience != lastExperience || currentLevel != lastExperienceLevel)) {
            // Either the experience value or the level changing is enough, so a level change alone
            // still shows the bar.
            triggerGroup("experience");
        }
        
        // 更新状态跟踪
        lastHealth = currentHealth;
        // Baselines are replaced on every call whether or not something triggered, so each
        // comparison is only against the call just before.
        lastHunger = currentHunger;
        lastExperience = currentExperience;
        lastExperienceLevel = currentLevel;
        lastArmor = currentArmor;
        lastAir = currentAir;
    }
    
    
    /**
     * 物品拾取时调用
     */
    public static void onItemPickup() {
        ModConfig config = ModConfig.getInstance();
        
        // With the setting off, a pickup has no effect on any group.
        if (config.showOnItemPickup) {
            triggerGroup("hotbar");
        }
    }
    
    /**
     * 获取物品栏的当前透明度
     * @return 透明度 (0.0-1.0)
     */
    public static float getHotbarAlpha() {
        // Returns the value stored by the last update or trigger; nothing is recomputed here, so
        // it stays the same until update runs again.
        return hotbarAlpha;
    }
    
    /**
     * 获取状态栏的当前透明度
     * @return 透明度 (0.0-1.0)
     */
    public static float getStatusBarsAlpha() {
        return statusBarsAlpha;
    }
    
    /**
     * 获取经验条的当前透明度
     * @return 透明度 (0.0-1.0)
     */
    public static float getExperienceAlpha() {
        return experienceAlpha;
    }
    
    /**
     * 重新加载配置
     */
    public static void reloadConfig() {
        // Only the configuration is reloaded; opacities and timers keep their current values.
        ModConfig.init();
    }
}
