// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType {
    /**
     * Any other word gives false; Brigadier throws instead.
     */
    public static ArgumentType bool() { return r -> Boolean.parseBoolean(r.word()); }
    public static boolean getBool(CommandContext<?> c, String name) { return (boolean) c.args().get(name); }
}
