// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * Setters here only store values; Minecraft also sends the changes to the bar's players.
 */
public class ServerBossEvent extends BossEvent {
    public final List<ServerPlayer> players = new ArrayList<>();
    public Component name;
    public BossBarColor color;
    public BossBarOverlay overlay;
    public float progress = 1;
    public boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { m_6456_(name); m_6451_(color); m_5648_(overlay); }

    public void m_6456_(Component name) { this.name = name; }
    public void m_142711_(float progress) { this.progress = progress; }
    public void m_6451_(BossBarColor color) { this.color = color; }
    public void m_5648_(BossBarOverlay overlay) { this.overlay = overlay; }
    public void m_8321_(boolean visible) { this.visible = visible; }
    public void m_6543_(ServerPlayer player) { players.add(player); player.bars.add(this); }

    public String toString() { return String.format("%s %.2f %s %s", name.text(), progress, color, overlay); }

    public void m_7706_() { players.forEach(p -> p.bars.remove(this)); players.clear(); }
}
