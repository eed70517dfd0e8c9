// Stand-in for Minecraft.
package net.minecraft.world;

public class BossEvent {
    public enum BossBarColor {
        PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE;

        public static BossBarColor m_18884_(String name) { return valueOf(name.toUpperCase()); }
    }

    public enum BossBarOverlay { PROGRESS, NOTCHED_10 }
}
