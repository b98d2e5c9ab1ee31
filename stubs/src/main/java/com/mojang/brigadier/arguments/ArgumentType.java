// Stand-in for Brigadier's ArgumentType: parses one word of input.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

@FunctionalInterface
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;

    // A number made of digits, '.' and '-' as Brigadier reads it, within its bounds.
    static <T extends Comparable<T>> T number(String word, Function<String, T> parser, T min, T max)
            throws CommandSyntaxException {
        T value;
        try {
            value = parser.apply(word.matches("-?[0-9.]+") ? word : "?");
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid number: " + word);
        }
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new CommandSyntaxException("Must be between " + min + " and " + max + ", found " + word);
        }
        return value;
    }
}
