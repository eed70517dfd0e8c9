/*
 * Holds one countdown: its tick counts, formatted name, end message, creator and a boss bar built
 * once in the constructor. updateVisuals rebuilds the bar's text, progress and colour from
 * remainingTicks, so code that changes that counter must call it before the new value shows.
 */
package online.cymevo.timetiktak;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

public class ActiveTimer {
    public ServerBossEvent bossBar;
    public int remainingTicks;
    public int initialTicks;
    public String displayName;
    public String endMsg;
    public boolean isVisible;
    public ServerPlayer creator;

    public ActiveTimer(int ticks, String name, String color, String msg, boolean visible, ServerPlayer player) {
        this.initialTicks = ticks;
        this.remainingTicks = ticks;
        this.displayName = name.replace("&", "§");
        // A null message or any casing of "none" is stored as lowercase "none", the value
        // finishing code checks before sending a title and chat text.
        this.endMsg = (msg == null || msg.equalsIgnoreCase("none")) ? "none" : msg.replace("&", "§");
        this.isVisible = visible;
        this.creator = player;
        this.bossBar = new ServerBossEvent(Component.m_237113_(displayName), parseColor(color), BossEvent.BossBarOverlay.PROGRESS);
        this.bossBar.m_8321_(visible);
    }

    private BossEvent.BossBarColor parseColor(String c) {
        // Any exception from the lookup, such as an unknown colour word, falls back to BLUE.
        try { return BossEvent.BossBarColor.m_18884_(c.toLowerCase()); }
        catch (Exception e) { return BossEvent.BossBarColor.BLUE; }
    }

    public void updateVisuals() {
        // At 20 ticks per second, 74500 ticks give 3725 seconds, printed as 01:02:05.
        int totalSecs = Math.max(0, remainingTicks / 20);
        String timeStr = String.format("%02d:%02d:%02d", totalSecs / 3600, (totalSecs % 3600) / 60, totalSecs % 60);
        
        String finalName = displayName.contains("%time%") ? displayName.replace("%time%", timeStr) : displayName + " §r§7| §e" + timeStr;
        bossBar.m_6456_(Component.m_237113_(finalName));
        bossBar.m_142711_(Math.min(1.0F, (float)remainingTicks / initialTicks));
        
        // Within the last 200 ticks (10 seconds) the bar turns red and its overlay flips every 5
        // ticks. Ticks 199 to 195 give 39, which is odd, so the overlay is PROGRESS. Ticks 194 to
        // 190 give 38, so it is NOTCHED_10.
        if (remainingTicks <= 200 && remainingTicks > 0) {
            bossBar.m_6451_(BossEvent.BossBarColor.RED);
            bossBar.m_5648_(remainingTicks / 5 % 2 == 0 ? BossEvent.BossBarOverlay.NOTCHED_10 : BossEvent.BossBarOverlay.PROGRESS);
        }
    }
}
