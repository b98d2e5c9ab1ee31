// Stand-in for Minecraft's CommandRegistryAccess (class_7157), which the mod only passes on.
package net.minecraft;

public interface class_7157 {
}
