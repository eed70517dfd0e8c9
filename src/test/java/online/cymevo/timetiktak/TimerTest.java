package online.cymevo.timetiktak;

import static net.minecraft.world.BossEvent.BossBarColor.*;
import static net.minecraft.world.BossEvent.BossBarOverlay.*;
import static online.cymevo.timetiktak.TimerHandler.activeTimers;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

class TimerTest {
    final MinecraftServer server = new MinecraftServer();
    ServerPlayer steve, alex;

    @BeforeAll
    static void load() { new TimetiktakM(); }

    @BeforeEach
    void join() throws Exception {
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher));
        steve = server.join("Steve", 4);
        alex = server.join("Alex", 0);
    }

    @AfterEach
    void stop() { TimerHandler.stopAll(); }

    void run(ServerPlayer player, String command) throws CommandSyntaxException {
        server.dispatcher.execute("timer " + command, new CommandSourceStack(player));
    }

    void assertRefused(ServerPlayer player, String command, String message) {
        assertEquals(message, assertThrows(CommandSyntaxException.class, () -> run(player, command)).getMessage());
    }

    @Test
    void startShowsBarToEveryPlayer() throws Exception {
        run(steve, "start 1 2 3 \"&6Big Boss\"");
        run(steve, "start 0 0 5 x green false");
        ActiveTimer timer = activeTimers.get(0);
        ServerBossEvent bar = alex.bars.get(0), hidden = alex.bars.get(1);
        assertEquals(List.of(3723 * 20, "§6Big Boss", BLUE, true, "none"), List.of(timer.remainingTicks, bar.name.text(), bar.color, bar.visible, timer.endMsg));
        assertEquals(List.of(timer.bossBar, GREEN, false), List.of(bar, hidden.color, hidden.visible));
    }

    @Test
    void countdownTurnsRedAndFlashes() throws Exception {
        run(steve, "start 0 0 12 \"Boss %time%\"");
        run(steve, "start 0 1 0 Plain");
        server.tick(40);
        ServerBossEvent bar = alex.bars.get(0), plain = alex.bars.get(1);
        assertEquals(List.of("Boss 00:00:10", 200F / 240, RED, NOTCHED_10), List.of(bar.name.text(), bar.progress, bar.color, bar.overlay));
        server.tick(5);
        assertEquals(List.of(PROGRESS, "Plain §r§7| §e00:00:57", BLUE), List.of(bar.overlay, plain.name.text(), plain.color));
    }

    @Test
    void endSendsTitleChatAndThunder() throws Exception {
        run(steve, "start 0 0 1 a blue true &aFin");
        run(steve, "start 0 0 1 b blue true [T]Solo");
        run(steve, "start 0 0 1 c");
        server.tick(21);
        String thunder = "sound: entity.lightning_bolt.thunder";
        assertEquals(List.of("title: §aFin", "chat: §aFin", thunder, "title: Solo", thunder, thunder), alex.sent);
        assertEquals(List.of(List.of(), List.of()), List.of(alex.bars, activeTimers));
    }

    @Test
    void listRemoveAddtimeStopall() throws Exception {
        run(steve, "list");
        run(steve, "start 0 0 30 A");
        run(steve, "start 0 0 30 B");
        run(steve, "list");
        assertEquals(List.of("chat: §cNo hay timers activos.", "chat: §6--- Timers Activos ---", "chat: §e[0] §fA", "chat: §e[1] §fB"), steve.sent);
        run(steve, "addtime 1 10");
        assertEquals(800, activeTimers.get(1).remainingTicks);
        run(steve, "addtime 1 -100");
        assertEquals(0, activeTimers.get(1).remainingTicks);
        run(steve, "remove 0");
        assertEquals(List.of("B", List.of(activeTimers.get(0).bossBar)), List.of(activeTimers.get(0).displayName, alex.bars));
        run(steve, "stopall");
        assertEquals(List.of(List.of(), List.of()), List.of(alex.bars, activeTimers));
    }

    @Test
    void lateLoginSeesRunningBars() throws Exception {
        run(steve, "start 0 0 30 A");
        assertEquals(List.of(activeTimers.get(0).bossBar), server.join("Bob", 0).bars);
    }

    @Test
    void colourSuggestions() throws Exception {
        assertEquals(List.of("pink", "purple"), server.dispatcher.complete("timer start 0 0 5 x p", new CommandSourceStack(steve)));
    }

    @Test
    void refusedCommandsStartNothing() {
        assertRefused(alex, "list", "Unknown or incomplete command");
        assertRefused(steve, "start 0 60 0 x", "Integer must not be more than 59, found 60");
        assertRefused(steve, "start 0 0 60 x", "Integer must not be more than 59, found 60");
        assertRefused(null, "start 0 0 5 x", "A player is required to run this command here");
        assertEquals(List.of(), activeTimers);
    }

    @Test
    void unknownColourAndMissingIdFallBack() throws Exception {
        run(steve, "start 0 0 5 x purpura");
        run(steve, "remove 3");
        run(steve, "addtime 3 10");
        ActiveTimer timer = activeTimers.get(0);
        assertEquals(List.of(BLUE, 1, 100), List.of(timer.bossBar.color, activeTimers.size(), timer.remainingTicks));
    }
}
