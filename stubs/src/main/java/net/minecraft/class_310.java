// Stand-in for Minecraft's MinecraftClient (class_310): the player, the open screen and the pause state.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_437 field_1755;
    public boolean paused;

    public boolean method_1493() {
        return paused;
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }
}
