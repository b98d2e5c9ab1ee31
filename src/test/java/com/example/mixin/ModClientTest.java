/*
 * The mod starts through the client entrypoint named in fabric.mod.json, as Fabric Loader would
 * start it. The tests then call the mixin handlers as plain methods against the class_310
 * singleton and a stub player. Ticks go through ClientTickEvents' invoker, so HUDStateManager is
 * reached only through the handler that the entrypoint registered. Config and HUD state carry over
 * between the tests in this class.
 */
package com.example.mixin;

import com.example.HUDStateManager;
import com.example.ModConfig;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.io.InputStreamReader;

import static org.junit.jupiter.api.Assertions.*;

// 像游戏一样启动模组，并调用 mixin 的处理方法
class ModClientTest {
    private static final class_310 CLIENT = class_310.method_1551();
    private ModConfig config;
    
    @BeforeAll
    static void startMod() throws Exception {
        // Reading the class name from fabric.mod.json also checks that the declared entrypoint
        // exists and implements ClientModInitializer.
        String entrypoint = JsonParser.parseReader(new InputStreamReader(ModClientTest.class.getResourceAsStream(
                "/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")
                .get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        // The player is set after onInitializeClient, so the registered tick handler finds a
        // non-null field_1724; id 42 is what the pickup test matches.
        CLIENT.field_1724 = new class_746();
        CLIENT.field_1724.id = 42;
    }
    
    @BeforeEach
    void hideHotbar() throws Exception {
        config = ModConfig.getInstance();
        // Restores every switch a test may change, then three ticks at showDuration 1 and
        // fadeSpeed 1 bring the hotbar to 0 before each test.
        config.fadeSpeed = 1.0f;
        config.showDuration = 1;
        config.alwaysShowHotbar = false;
        config.showOnItemPickup = config.showOnSlotChange = true;
        ticks(3);
        assertEquals(0, HUDStateManager.getHotbarAlpha());
    }
    
    private static void ticks(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(50);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        }
    }
    
    @Test
    void entrypointRegistersCommandsAndTickHandler() throws Exception {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
        // Succeeds only if the entrypoint's setup put inventoryhider into the dispatcher when the
        // event fired.
        dispatcher.execute("inventoryhider showDuration 2", new class_2168(feedback -> { }));
        assertEquals(2, config.showDuration);
        // Changing field_7545 and ticking once must show the hotbar, which proves the tick handler
        // passes the slot on.
        CLIENT.field_1724.method_31548().field_7545++;
        ticks(1);
        assertEquals(1, HUDStateManager.getHotbarAlpha());
    }
    
    @Test
    void hotbarIsDrawnWithItsAlphaOrNotAtAll() throws Exception {
        InGameHudMixin hud = new InGameHudMixin();
        // The hotbar alpha is 0 here, so the HEAD handler must cancel and the hotbar is not drawn.
        CallbackInfo ci = new CallbackInfo("method_1759", true);
        hud.beforeHotbar(ci);
        assertTrue(ci.isCancelled());
        
        config.fadeSpeed = 0.1f;
        HUDStateManager.onItemPickup();
        // After showDuration + 1 ticks at fadeSpeed 0.1 the hotbar has begun to fade but is still
        // above 0.
        ticks(config.showDuration + 1);
        float alpha = HUDStateManager.getHotbarAlpha();
        assertTrue(alpha > 0 && alpha < 1);
        hud.beforeHotbar(ci = new CallbackInfo("method_1759", true));
        // The HEAD handler must leave the group's alpha in the shader colour for drawing, and the
        // RETURN handler must reset it to 1.
        assertEquals(alpha, RenderSystem.getShaderColor()[3]);
        hud.afterGroup(ci);
        assertEquals(1, RenderSystem.getShaderColor()[3]);
    }
    
    @Test
    void onlyThePlayersPickupShowsTheHotbarWhenSwitchedOn() {
        ClientPlayNetworkHandlerMixin handler = new ClientPlayNetworkHandlerMixin();
        // Entity 7 is not the player's 42, so nothing shows. With the switch off even the player's
        // own pickup is ignored, and only with it on does the hotbar reach 1. A null CallbackInfo
        // works because the handler never uses it.
        handler.onItemPickupAnimation(new class_2775(7), null);
        config.showOnItemPickup = false;
        handler.onItemPickupAnimation(new class_2775(42), null);
        assertEquals(0, HUDStateManager.getHotbarAlpha());
        config.showOnItemPickup = true;
        handler.onItemPickupAnimation(new class_2775(42), null);
        assertEquals(1, HUDStateManager.getHotbarAlpha());
    }
}
