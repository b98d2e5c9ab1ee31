/*
 * Registers an /inventoryhider command tree through the Fabric command-registration event. Each
 * setting subcommand takes one typed argument, writes it into the shared ModConfig instance, saves
 * it and reports the new value to the command source; reload re-runs ModConfig.init and help
 * prints usage. Because HUDStateManager reads ModConfig.getInstance() on every call, a change made
 * here reaches the HUD from its next update or stat check.
 */
package com.example;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class ModCommands {
    
    public static void init() {
        // Only hooks the event; the tree is built in registerCommands each time the event fires,
        // and the lambda ignores registryAccess and environment, so the same tree is registered in
        // every environment.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }
    
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // Every setting is a literal followed by a required argument named value with no executes
        // on the literal, so a bare "/inventoryhider fadeSpeed" cannot run; only reload and help
        // execute at the literal itself.
        dispatcher.register(
            class_2170.method_9247("inventoryhider")
                .then(class_2170.method_9247("fadeSpeed")
                    .then(class_2170.method_9244("value", FloatArgumentType.floatArg(0.01f, 1.0f))
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Brigadier rejects anything outside 0.01 to 1.0 before this body
                            // runs; the value is the opacity lost per 50 ms tick after a hold
                            // timer expires, so 0.01 takes 100 ticks (5 s) to fade from 1 to 0 and
                            // 1.0 fades in one tick.
                            config.fadeSpeed = FloatArgumentType.getFloat(context, "value");
                            // The field changes before save is called, so the live instance
                            // already holds the new value whatever save then does; each setter
                            // follows this order.
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("淡入淡出速度设置为: " + config.fadeSpeed), false);
                            // Returning 1 reports one successful run to Brigadier; every handler
                            // here returns 1.
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showDuration")
                    .then(class_2170.method_9244("value", IntegerArgumentType.integer(1, 200))
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Allowed range is 1 to 200 ticks; HUDStateManager copies it into a
                            // group timer that drops by elapsed 50 ms ticks, so 200 holds a
                            // triggered group fully visible for about 10 s and 1 for about 50 ms.
                            config.showDuration = IntegerArgumentType.getInteger(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("显示持续时间设置为: " + config.showDuration + " ticks"), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnItemPickup")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Read by HUDStateManager.onItemPickup, which shows only the hotbar
                            // group.
                            config.showOnItemPickup = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("拾取物品显示: " + config.showOnItemPickup), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnHealthChange")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Gates the health check in checkPlayerStats, which also needs a
                            // difference of more than 0.5 between calls before it shows the status
                            // bars.
                            config.showOnHealthChange = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("生命值变化显示: " + config.showOnHealthChange), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnHungerChange")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // When on, any change in the integer hunger reading between two
                            // checkPlayerStats calls, up or down, shows the status bars.
                            config.showOnHungerChange = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("饥饿值变化显示: " + config.showOnHungerChange), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnExperienceChange")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Covers both the experience value and the level, so a level change
                            // alone still shows the experience bar.
                            config.showOnExperienceChange = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("经验值变化显示: " + config.showOnExperienceChange), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnArmorChange")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Armor changes show the status bars group, the same group used for
                            // health, hunger and air, not a group of their own.
                            config.showOnArmorChange = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("护甲值变化显示: " + config.showOnArmorChange), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("showOnAirChange")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Even when true, only a falling air reading triggers the status bars;
                            // refilling air never does.
                            config.showOnAirChange = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("氧气变化显示: " + config.showOnAirChange), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("alwaysShowHotbar")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // HUDStateManager applies this at the end of each update, after
                            // fading, so it pins hotbar opacity at 1 without touching its timer;
                            // once switched off, the opacity fades from 1 when the timer is spent.
                            config.alwaysShowHotbar = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("物品栏常驻显示: " + config.alwaysShowHotbar), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("alwaysShowStatusBars")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Status bar triggers keep resetting the timer underneath this pin,
                            // which only matters after the setting is switched off again.
                            config.alwaysShowStatusBars = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("状态条常驻显示: " + config.alwaysShowStatusBars), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("alwaysShowExperience")
                    .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes(context -> {
                            ModConfig config = ModConfig.getInstance();
                            // Pins the experience group in the same way as the two settings above.
                            config.alwaysShowExperience = BoolArgumentType.getBool(context, "value");
                            config.save();
                            context.getSource().method_9226(() -> class_2561.method_43470("经验条常驻显示: " + config.alwaysShowExperience), false);
                            return 1;
                        })
                    )
                )
                .then(class_2170.method_9247("reload")
                    .executes(context -> {
                        // Unlike the setters this does not call save, and it leaves
                        // HUDStateManager's opacities and timers as they are; only settings read
                        // on later calls change.
                        ModConfig.init();
                        context.getSource().method_9226(() -> class_2561.method_43470("配置已重新加载"), false);
                        return 1;
                    })
                )
                .then(class_2170.method_9247("help")
                    .executes(context -> {
                        // The help text is one literal message joined with newlines, and its
                        // ranges are kept in step with the argument bounds above by hand, since
                        // nothing in the code ties them together.
                        context.getSource().method_9226(() -> class_2561.method_43470(
                            "=== Inventory Hider 命令 ===\n" +
                            "/inventoryhider fadeSpeed <0.01-1.0> - 淡入淡出速度\n" +
                            "/inventoryhider showDuration <1-200> - 显示持续时间\n" +
                            "/inventoryhider showOnItemPickup <true/false> - 拾取物品显示\n" +
                            "/inventoryhider showOnHealthChange <true/false> - 生命值变化显示\n" +
                            "/inventoryhider showOnHungerChange <true/false> - 饥饿值变化显示\n" +
                            "/inventoryhider showOnExperienceChange <true/false> - 经验值变化显示\n" +
                            "/inventoryhider showOnArmorChange <true/false> - 护甲值变化显示\n" +
                            "/inventoryhider showOnAirChange <true/false> - 氧气变化显示\n" +
                            "/inventoryhider alwaysShowHotbar <true/false> - 物品栏常驻\n" +
                            "/inventoryhider alwaysShowStatusBars <true/false> - 状态条常驻\n" +
                            "/inventoryhider alwaysShowExperience <true/false> - 经验条常驻\n" +
                            "/inventoryhider reload - 重新加载配置"
                        ), false);
                        return 1;
                    })
                )
        );
    }
}
