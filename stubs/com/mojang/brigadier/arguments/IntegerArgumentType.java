// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType integer() { return integer(Integer.MIN_VALUE); }
    public static ArgumentType integer(int min) { return integer(min, Integer.MAX_VALUE); }
    public static int getInteger(CommandContext<?> c, String name) { return (int) c.args().get(name); }

    public static ArgumentType integer(int min, int max) {
        return r -> {
            String word = r.word();
            if (!word.matches("-?\\d+")) throw new CommandSyntaxException("Invalid integer '" + word + "'");
            int n = Integer.parseInt(word);
            if (n < min || n > max) throw new CommandSyntaxException("Integer must not be " + (n < min ? "less than " + min : "more than " + max) + ", found " + n);
            return n;
        };
    }
}
