// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634), the target of the pickup mixin.
package net.minecraft;

public class class_634 {
}
