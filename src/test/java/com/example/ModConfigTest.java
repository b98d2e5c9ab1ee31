package com.example;

import com.google.gson.Gson;
import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

import java.nio.file.*;

import static org.junit.jupiter.api.Assertions.*;

class ModConfigTest {
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("inventoryhider.json");
    private static final Gson GSON = new Gson();
    private static final String DEFAULTS = GSON.toJson(new ModConfig());
    
    static void deleteFileAndInit() throws Exception {
        Files.deleteIfExists(FILE);
        ModConfig.init();
    }
    
    @Test
    void missingFileGetsTheDefaultsWritten() throws Exception {
        deleteFileAndInit();
        assertEquals(DEFAULTS, GSON.toJson(ModConfig.getInstance()));
        assertEquals(DEFAULTS, GSON.toJson(GSON.fromJson(Files.readString(FILE), ModConfig.class)));
    }
    
    @Test
    void brokenFileFallsBackToTheDefaults() throws Exception {
        deleteFileAndInit();
        Files.writeString(FILE, "{\"fadeSpeed\": \"fast\"");
        ModConfig.getInstance().showDuration = 5;
        ModConfig.init();
        assertEquals(DEFAULTS, GSON.toJson(ModConfig.getInstance()));
    }
}
