// Stand-in for Minecraft's InventoryScreen (class_490), the player's inventory.
package net.minecraft;

public class class_490 extends class_437 {
}
