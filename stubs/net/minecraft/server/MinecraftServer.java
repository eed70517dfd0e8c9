// Stand-in for the Minecraft dedicated server.
package net.minecraft.server;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import java.util.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final PlayerList players = new PlayerList(new ArrayList<>());

    public record PlayerList(List<ServerPlayer> m_11314_) {}

    public MinecraftServer() { EVENT_BUS.post(new RegisterCommandsEvent(dispatcher)); }

    public PlayerList m_6846_() { return players; }

    public ServerPlayer join(String name, int opLevel) {
        ServerPlayer player = new ServerPlayer(this, name, opLevel);
        players.m_11314_().add(player);
        EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Only posts tick events; no other server work runs.
     */
    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Class.forName(args[0]).getConstructor().newInstance();
        MinecraftServer server = new MinecraftServer();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.type(in.nextLine());
    }

    private void type(String line) {
        String[] word = line.split(" ");
        List<ServerPlayer> online = players.m_11314_();
        ServerPlayer typist = online.stream().filter(p -> p.name.equals(word[0])).findFirst().orElse(null);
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
        for (ServerPlayer p : online) {
            if (word[0].equals("tick")) p.bars.stream().filter(b -> b.visible).forEach(b -> System.out.println("[" + p.name + "] bar: " + b));
            p.sent.forEach(s -> System.out.println("[" + p.name + "] " + s));
            p.sent.clear();
        }
    }
}
