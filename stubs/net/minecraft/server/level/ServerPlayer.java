// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    public final String name;
    public final int opLevel;
    /**
     * Chat, sound and title calls only append a text line here; Minecraft sends them to the
     * player's client.
     */
    public final List<String> sent = new ArrayList<>();
    public final List<ServerBossEvent> bars = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, String name, int opLevel) { f_8924_ = server; this.name = name; this.opLevel = opLevel; }

    public MinecraftServer m_20194_() { return f_8924_; }
    public void m_213846_(Component message) { sent.add("chat: " + message.text()); }
    public void m_6330_(SoundEvents.SoundEvent sound, SoundSource source, float volume, float pitch) { sent.add("sound: " + sound.location()); }

    public class ServerGamePacketListenerImpl {
        public void m_9829_(ClientboundSetTitleTextPacket packet) { sent.add("title: " + packet.text().text()); }
    }
}
