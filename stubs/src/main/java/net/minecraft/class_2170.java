// Stand-in for Minecraft's CommandManager (class_2170): the command builders and the registration environment.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String name) {
        return ArgumentBuilder.literal(name);
    }

    public static ArgumentBuilder<class_2168> method_9244(String name, ArgumentType<?> type) {
        return ArgumentBuilder.argument(name, type);
    }

    public enum class_5364 {
        field_25421
    }
}
