// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;

public class SharedSuggestionProvider {
    public static List<String> m_82967_(String[] candidates, String typed) { return Arrays.stream(candidates).filter(c -> c.startsWith(typed)).toList(); }
}
