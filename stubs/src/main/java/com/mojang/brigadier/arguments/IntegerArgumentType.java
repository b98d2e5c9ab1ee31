// Stand-in for Brigadier's IntegerArgumentType: an integer within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min, int max) {
        return word -> ArgumentType.number(word, Integer::valueOf, min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        // A missing name throws NullPointerException here; Brigadier throws
        // IllegalArgumentException.
        return context.getArgument(name, Integer.class);
    }
}
