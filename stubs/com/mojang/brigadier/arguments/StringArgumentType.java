// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static ArgumentType word() { return r -> r.word(); }
    public static ArgumentType greedyString() { return r -> r.read(-1); }
    public static String getString(CommandContext<?> c, String name) { return (String) c.args().get(name); }

    public static ArgumentType string() {
        return r -> {
            if (!r.text.startsWith("\"", r.pos)) return r.word();
            // No escapes and no unclosed-quote error here; Brigadier has both.
            String phrase = r.read(r.text.indexOf('"', ++r.pos));
            r.pos++;
            return phrase;
        };
    }
}
