// Stand-in host for the game: starts the mod as the loader would, weaves its mixins' handlers by hand, runs stdin lines.
package host;

import com.google.gson.*;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

public class Host {
    private static final List<Object> mixins = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        JsonObject mod = json("fabric.mod.json");
        for (JsonElement name : mod.getAsJsonArray("mixins")) {
            JsonObject config = json(name.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                // Mixin merges a mixin class into its target and never constructs it; here each
                // listed client mixin is built as a plain object whose handlers call() runs by
                // reflection.
                mixins.add(instance(config.get("package").getAsString() + "." + mixin.getAsString()));
            }
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) instance(entrypoint.getAsString())).onInitializeClient();
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Fabric fires this when a server builds its dispatcher, with real registry access; here
        // it fires once, by hand, with null.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, class_2170.class_5364.field_25421);
        class_2168 source = new class_2168(System.out::println);
        class_310 client = class_310.method_1551();
        class_746 player = new class_746();
        client.field_1724 = player;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = (line.trim() + " -").split(" +");
            String value = words[1];
            System.out.println("> " + line);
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
                    // Unlike the game, the handler's own body is empty, so only the mixin handlers
                    // see the packet; any other entity is sent as id -1.
                    case "pickup" -> call("method_11150", new class_2775(value.equals("player") ? player.id : -1), () -> { });
                    case "tick" -> {
                        for (int i = 1; i <= Integer.parseInt(value); i++) {
                            Thread.sleep(50);
                            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                            System.out.println("tick " + i + ": hotbar " + draw("method_1759")
                                    + ", statusBars " + draw("method_1760") + ", experience " + draw("method_1754"));
                        }
                    }
                    default -> System.out.println("unknown line");
                }
            } catch (CommandSyntaxException | NumberFormatException e) {
                System.out.println("refused: " + e.getMessage());
            }
        }
    }

    private static JsonObject json(String resource) throws IOException {
        return JsonParser.parseReader(new InputStreamReader(
                Host.class.getClassLoader().getResourceAsStream(resource), "UTF-8")).getAsJsonObject();
    }

    private static Object instance(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    // Draws one HUD group: the alpha that the shader colour holds while it draws, or hidden.
    private static String draw(String method) throws Exception {
        String[] drawn = {"hidden"};
        call(method, null, () -> drawn[0] = String.format("%.2f", RenderSystem.getShaderColor()[3]));
        return drawn[0];
    }

    // Calls a method as woven: its HEAD handlers, then, unless one cancels, its body and RETURN handlers.
    private static void call(String method, Object argument, Runnable body) throws Exception {
        CallbackInfo ci = new CallbackInfo(method, true);
        for (String at : new String[] {"HEAD", "RETURN"}) {
            if (ci.isCancelled()) {
                return;
            } else if (at.equals("RETURN")) {
                body.run();
            }
            for (Object mixin : mixins) {
                for (Method handler : mixin.getClass().getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    // Only each handler's first @At is read, and handlers run in reflection order
                    // rather than by Mixin priority.
                    if (inject != null && inject.at()[0].value().equals(at) && Arrays.asList(inject.method()).contains(method)) {
                        handler.setAccessible(true);
                        handler.invoke(mixin, argument == null ? new Object[] {ci} : new Object[] {argument, ci});
                    }
                }
            }
        }
    }
}
