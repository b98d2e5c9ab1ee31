// Stand-in for Brigadier's CommandSyntaxException: input that the tree or an argument refuses.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
