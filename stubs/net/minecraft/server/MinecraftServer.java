// Stand-in for the Minecraft dedicated server.
package net.minecraft.server;

import java.util.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList(new ArrayList<>());

    public record PlayerList(List<ServerPlayer> m_11314_) {
    }

    public PlayerList m_6846_() { return playerList; }

    public ServerPlayer join(String name, int opLevel) throws ReflectiveOperationException {
        ServerPlayer player = new ServerPlayer(this, name, opLevel);
        playerList.m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void tick(int count) throws ReflectiveOperationException {
        for (int i = 0; i < count; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    public static void main(String[] args) throws Exception {
        Class.forName(args[0]).getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.type(in.nextLine());
    }

    private void type(String line) throws ReflectiveOperationException {
        String[] word = line.split(" ", 3);
        List<ServerPlayer> players = playerList.m_11314_();
        ServerPlayer typist = players.stream().filter(p -> p.name.equals(word[0])).findFirst().orElse(null);
        try {
            switch (word[0]) {
                case "join" -> join(word[1], Integer.parseInt(word[2]));
                case "tick" -> tick(Integer.parseInt(word[1]));
                case "tab" -> System.out.println("suggestions: " + String.join(" ", dispatcher.complete(line.substring(4), new CommandSourceStack(null))));
                default -> dispatcher.execute(typist == null ? line : line.substring(word[0].length() + 1), new CommandSourceStack(typist));
            }
        } catch (CommandSyntaxException e) {
            System.out.println("[" + (typist == null ? "Server" : typist.name) + "] error: " + e.getMessage());
        }
        for (ServerPlayer p : players) {
            if (word[0].equals("tick")) p.bars.stream().filter(b -> b.visible).forEach(b -> System.out.printf(
                "[%s] bar: %s %.2f %s %s%n", p.name, b.name.text(), b.progress, b.color, b.overlay));
            p.sent.forEach(s -> System.out.println("[" + p.name + "] " + s));
            p.sent.clear();
        }
    }
}
