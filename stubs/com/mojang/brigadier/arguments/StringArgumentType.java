// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType {
    public static ArgumentType word() { return r -> r.word(); }
    public static ArgumentType greedyString() { return r -> r.read(-1); }
    public static String getString(CommandContext<?> c, String name) { return (String) c.args().get(name); }

    public static ArgumentType string() {
        return r -> {
            if (!r.text.startsWith("\"", r.pos)) return r.word();
            int end = r.text.indexOf('"', ++r.pos);
            if (end < 0) throw new CommandSyntaxException("Unclosed quoted string");
            String phrase = r.read(end);
            r.pos++;
            return phrase;
        };
    }
}
