package com.example;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

import java.io.InputStreamReader;

import static org.junit.jupiter.api.Assertions.*;

class ModClientTest {
    
    @Test
    void entrypointRegistersCommandsAndTickHandler() throws Exception {
        String entrypoint = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitializeClient();
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
        dispatcher.execute("inventoryhider showDuration 1", new class_2168(feedback -> { }));
        ModConfig.getInstance().fadeSpeed = 1.0f;
        
        class_310 client = new class_310();
        client.field_1724 = new class_746();
        for (int i = 0; i < 4; i++) {
            Thread.sleep(50);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        assertEquals(0, HUDStateManager.getHotbarAlpha());
        client.field_1724.method_31548().field_7545 = 5;
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        assertEquals(1, HUDStateManager.getHotbarAlpha());
    }
}
