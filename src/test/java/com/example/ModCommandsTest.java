/*
 * The tests fire CommandRegistrationCallback once into a shared stub dispatcher and run
 * inventoryhider input through it. A class_2168 that adds each message to a list collects the
 * feedback. They also cover ModConfig's file handling. Every test starts with the config file
 * deleted and ModConfig.init run, so it sees neither earlier files nor earlier values. Results are
 * checked in the feedback and, by reloading, in the file.
 */
package com.example;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

import java.nio.file.*;
import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class ModCommandsTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("inventoryhider.json");
    /**
     * Comparing Gson output against a fresh ModConfig checks every field at once; passing the file
     * through Gson first ignores the pretty printing that save uses.
     */
    private static final String DEFAULTS = new Gson().toJson(new ModConfig());
    private static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    private final List<String> feedback = new ArrayList<>();
    
    @BeforeAll
    static void register() {
        // init comes before the event fires, so the registration it sets up is in place when the
        // dispatcher is built; this runs once for the whole class.
        ModCommands.init();
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, class_2170.class_5364.field_25421);
    }
    
    @BeforeEach
    void resetConfig() throws Exception {
        deleteFileAndInit();
    }
    
    /**
     * HUDStateManagerTest uses this too; deleting first makes init take its missing-file path and
     * write the defaults.
     */
    static void deleteFileAndInit() throws Exception {
        Files.deleteIfExists(FILE);
        ModConfig.init();
    }
    
    private void run(String command) throws CommandSyntaxException {
        // Tests pass only the subcommand, so the empty string runs the bare inventoryhider word,
        // which must be refused.
        DISPATCHER.execute("inventoryhider " + command, new class_2168(feedback::add));
    }
    
    @Test
    void missingFileGetsTheDefaultsWritten() throws Exception {
        assertEquals(DEFAULTS, new Gson().toJson(ModConfig.getInstance()));
        assertEquals(DEFAULTS, new Gson().toJson(new Gson().fromJson(Files.readString(FILE), ModConfig.class)));
    }
    
    @Test
    void brokenFileFallsBackToTheDefaults() throws Exception {
        // The JSON is unclosed and gives a string for a float, so Gson throws and init must keep
        // the defaults.
        Files.writeString(FILE, "{\"fadeSpeed\": \"fast\"");
        ModConfig.init();
        assertEquals(DEFAULTS, new Gson().toJson(ModConfig.getInstance()));
    }
    
    @Test
    void settersStoreSaveAndEchoTheValue() throws Exception {
        run("fadeSpeed 0.5");
        run("showDuration 77");
        run("showOnHealthChange false");
        run("alwaysShowHotbar true");
        // Each setter echoes one line in the order run. The init below reloads from the file to
        // prove that the values were saved, not only set in memory.
        assertEquals(List.of("淡入淡出速度设置为: 0.5", "显示持续时间设置为: 77 ticks",
                "生命值变化显示: false", "物品栏常驻显示: true"), feedback);
        ModConfig.init();
        ModConfig config = ModConfig.getInstance();
        assertEquals(0.5f, config.fadeSpeed);
        assertEquals(77, config.showDuration);
        assertFalse(config.showOnHealthChange);
        assertTrue(config.alwaysShowHotbar);
    }
    
    @Test
    void badInputIsRefusedAndChangesNothing() throws Exception {
        String before = Files.readString(FILE);
        // Covers a float above 1.0, a non-number, an int below 1, a decimal where an int is
        // needed, a non-boolean, an empty command, an incomplete command, an unknown subcommand
        // and an extra word after reload. None may give feedback or change the file.
        for (String command : List.of("fadeSpeed 1.5", "fadeSpeed fast", "showDuration 0", "showDuration 2.5",
                "showOnAirChange yes", "", "fadeSpeed", "speed 1", "reload now")) {
            assertThrows(CommandSyntaxException.class, () -> run(command), command);
        }
        assertTrue(feedback.isEmpty());
        assertEquals(before, Files.readString(FILE));
    }
    
    @Test
    void reloadReadsTheChangedFile() throws Exception {
        // Only showDuration is in the file, so the other fields keep their defaults after the
        // reload.
        Files.writeString(FILE, "{\"showDuration\": 123}");
        run("reload");
        assertEquals(123, ModConfig.getInstance().showDuration);
        assertEquals(List.of("配置已重新加载"), feedback);
    }
    
    @Test
    void helpListsTheCommands() throws Exception {
        run("help");
        // Only the first feedback line is checked, for the showDuration usage with its 1-200
        // range.
        assertTrue(feedback.get(0).contains("/inventoryhider showDuration <1-200>"));
    }
}
