// Stand-in for Brigadier's BoolArgumentType: the word true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class BoolArgumentType {
    public static ArgumentType<Boolean> bool() {
        return word -> {
            if (!word.equals("true") && !word.equals("false")) {
                throw new CommandSyntaxException("Invalid boolean: " + word);
            }
            return word.equals("true");
        };
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        // A name that was never parsed unboxes null and throws NullPointerException; Brigadier
        // throws IllegalArgumentException.
        return context.getArgument(name, Boolean.class);
    }
}
