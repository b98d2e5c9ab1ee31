// Stand-in for what Brigadier's number argument types share: digits, '.' and '-', within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Function;

public class NumberArgumentType<T extends Comparable<T>> implements ArgumentType<T> {
    private final Function<String, T> parser;
    private final T min;
    private final T max;

    NumberArgumentType(Function<String, T> parser, T min, T max) {
        this.parser = parser;
        this.min = min;
        this.max = max;
    }

    @Override
    public T parse(String word) throws CommandSyntaxException {
        T value;
        try {
            if (!word.matches("-?[0-9.]+")) {
                throw new NumberFormatException();
            }
            value = parser.apply(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid number: " + word);
        }
        if (value.compareTo(min) < 0 || value.compareTo(max) > 0) {
            throw new CommandSyntaxException("Must be between " + min + " and " + max + ", found " + word);
        }
        return value;
    }
}
