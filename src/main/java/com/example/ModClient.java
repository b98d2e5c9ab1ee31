/*
 * Config is loaded before the commands are registered. The tick handler skips any tick where
 * field_1724 is null. Otherwise it passes whether field_1755 is a class_490, the method_1493
 * result and the inventory's field_7545 slot to HUDStateManager.update, then checks the player's
 * stats.
 */
package com.example;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_490;

/**
 * 客户端入口：加载配置、注册命令，并在每个客户端tick结束时更新HUD状态
 */
public class ModClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        ModConfig.init();
        ModCommands.init();
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            HUDStateManager.update(client.field_1755 instanceof class_490, client.method_1493(),
                    client.field_1724.method_31548().field_7545);
            HUDStateManager.checkPlayerStats(client.field_1724);
        });
    }
}
