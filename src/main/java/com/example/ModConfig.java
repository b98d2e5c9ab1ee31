/*
 * Other code reads the one static ModConfig through getInstance, and the fields are changed in
 * place. init replaces that object with fresh defaults, then with what Gson reads from the JSON
 * file if it exists. save writes the current object back, pretty printed. Gson builds the object
 * with the no-argument constructor, so any field missing from the file keeps its initializer
 * value.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

// 模组配置，以JSON保存在Fabric配置目录下的 inventoryhider.json
public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance = new ModConfig();
    
    // 淡出速度（每tick减少的透明度，0.01-1.0）
    public float fadeSpeed = 0.1f;
    // 触发后保持完全显示的tick数（1-200）
    public int showDuration = 40;
    
    // 触发显示的事件
    public boolean showOnItemPickup = true;
    public boolean showOnHealthChange = true;
    public boolean showOnHungerChange = true;
    public boolean showOnExperienceChange = true;
    public boolean showOnArmorChange = true;
    public boolean showOnAirChange = true;
    public boolean showOnSlotChange = true;
    
    // 常驻显示
    public boolean alwaysShowHotbar;
    public boolean alwaysShowStatusBars;
    public boolean alwaysShowExperience;
    
    public static ModConfig getInstance() {
        return instance;
    }
    
    // 读取配置；文件不存在时写入默认值，无法读取或解析时记录并使用默认值
    public static void init() {
        Path file = configFile();
        // Resetting first means a failed or empty read leaves the defaults, not the values from an
        // earlier init.
        instance = new ModConfig();
        if (Files.notExists(file)) {
            // After the first init the file therefore always holds the defaults, ready to edit.
            instance.save();
            return;
        }
        try {
            ModConfig loaded = GSON.fromJson(Files.readString(file), ModConfig.class);
            // Gson gives null for an empty file, and the defaults are kept then.
            if (loaded != null) instance = loaded;
        } catch (IOException | RuntimeException e) {
            // Gson 对类型不符的值抛出运行时异常
            System.err.println("[InventoryHider] 无法读取配置文件，使用默认值: " + e);
        }
    }
    
    // 将当前配置写入文件
    public void save() {
        Path file = configFile();
        try {
            // Creates the config directory on the first save; an IOException here or in the write
            // is only logged, so the values in memory stay as they were set.
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(this));
        } catch (IOException e) {
            System.err.println("[InventoryHider] 无法保存配置文件: " + e);
        }
    }
    
    private static Path configFile() {
        return FabricLoader.getInstance().getConfigDir().resolve("inventoryhider.json");
    }
}
