// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
    public boolean m_6761_(int level) { return (player == null ? 4 : player.opLevel) >= level; }

    public void m_288197_(Supplier<Component> message, boolean broadcast) {
        if (player == null) System.out.println("[Server] " + message.get().text());
        else player.m_213846_(message.get());
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
