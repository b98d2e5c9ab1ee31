// Stand-in for Minecraft's InGameHud (class_329), the target of the HUD mixin.
package net.minecraft;

public class class_329 {
}
