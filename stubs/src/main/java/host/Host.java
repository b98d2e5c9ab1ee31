// Stand-in host for the game: starts the mod's client entrypoint, then runs stdin lines as commands, state and ticks.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Host {
    public static void main(String[] args) throws Exception {
        // As the loader does: fabric.mod.json names the client entrypoints.
        for (JsonElement entrypoint : JsonParser.parseReader(new InputStreamReader(
                Host.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
        // As the integrated server does when a world opens.
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
        class_2168 source = new class_2168(System.out::println);
        class_310 client = new class_310();
        class_746 player = new class_746();
        client.field_1724 = player;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split(" +");
            String value = words.length > 1 ? words[1] : "";
            try {
                switch (line.startsWith("/") ? "/" : words[0]) {
                    case "/" -> dispatcher.execute(line.substring(1), source);
                    case "inventory" -> client.field_1755 = value.equals("open") ? new class_490() : null;
                    case "paused" -> client.paused = Boolean.parseBoolean(value);
                    case "slot" -> player.method_31548().field_7545 = Integer.parseInt(value);
                    case "health" -> player.health = Float.parseFloat(value);
                    case "food" -> player.hungerManager.foodLevel = Integer.parseInt(value);
                    case "xp" -> player.field_7495 = Integer.parseInt(value);
                    case "level" -> player.field_7520 = Integer.parseInt(value);
                    case "armor" -> player.armor = Integer.parseInt(value);
                    case "air" -> player.air = Integer.parseInt(value);
                    case "tick" -> {
                        for (int i = 1; i <= Integer.parseInt(value); i++) {
                            Thread.sleep(50);
                            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                            Class<?> hud = Class.forName("com.example.HUDStateManager");
                            System.out.printf("tick %d: hotbar %.2f, statusBars %.2f, experience %.2f%n", i,
                                    hud.getMethod("getHotbarAlpha").invoke(null),
                                    hud.getMethod("getStatusBarsAlpha").invoke(null),
                                    hud.getMethod("getExperienceAlpha").invoke(null));
                        }
                    }
                    default -> System.out.println("unknown line");
                }
            } catch (CommandSyntaxException | NumberFormatException e) {
                System.out.println("refused: " + e.getMessage());
            }
        }
    }
}
