// Stand-in for Brigadier's FloatArgumentType: a float within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class FloatArgumentType {
    public static ArgumentType<Float> floatArg(float min, float max) {
        return word -> ArgumentType.number(word, Float::valueOf, min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        // A missing name throws NullPointerException here; Brigadier throws
        // IllegalArgumentException.
        return context.getArgument(name, Float.class);
    }
}
