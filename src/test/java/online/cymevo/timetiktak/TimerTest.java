/*
 * Runs the timer mod's commands on a fresh server per test and checks the bars and the chat, title
 * and sound lines each player recorded. Time moves only through server.tick. Steve has op level 4
 * and Alex 0; activeTimers is static, so it is emptied after every test.
 */
package online.cymevo.timetiktak;

import static online.cymevo.timetiktak.TimerHandler.activeTimers;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class TimerTest {
    final MinecraftServer server = new MinecraftServer();
    final ServerPlayer steve = server.join("Steve", 4), alex = server.join("Alex", 0);

    /**
     * Runs before the per-test server fields are built, so the mod exists before their
     * registration and login events are posted.
     */
    @BeforeAll
    static void load() { new TimetiktakM(); }

    @AfterEach
    void stop() { TimerHandler.stopAll(); }

    String run(String command) { return run(steve, command); }

    String run(ServerPlayer player, String command) {
        // Prefixing an empty string turns the int result into text, so a success and a refusal
        // both compare as strings.
        try { return "" + server.dispatcher.execute("timer " + command, new CommandSourceStack(player)); }
        catch (CommandSyntaxException e) { return e.getMessage(); }
    }

    @Test
    void startShowsBarToEveryPlayer() {
        run("start 1 2 3 \"&6Big Boss\"");
        run("start 0 0 5 x purpura false");
        // 1 h 2 min 3 s is 3723 s, at 20 ticks each.
        assertEquals(3723 * 20, activeTimers.get(0).remainingTicks);
        assertEquals("[§6Big Boss 1.00 BLUE PROGRESS, x 1.00 BLUE PROGRESS]", alex.bars.toString());
        assertEquals(List.of(true, false), List.of(alex.bars.get(0).visible, alex.bars.get(1).visible));
    }

    @Test
    void countdownTurnsRedAndFlashes() {
        run("start 0 0 12 \"Boss %time%\"");
        run("start 0 1 0 Plain green");
        server.tick(40);
        // After 40 ticks, 200 of 240 ticks left gives 0.83, and 1160 of 1200 gives 0.97.
        assertEquals("[Boss 00:00:10 0.83 RED NOTCHED_10, Plain §r§7| §e00:00:58 0.97 GREEN PROGRESS]", alex.bars.toString());
        server.tick(5);
        // After 45 ticks, 195 of 240 remain: 9 whole seconds, 0.81.
        assertEquals("Boss 00:00:09 0.81 RED PROGRESS", alex.bars.get(0).toString());
    }

    @Test
    void endSendsTitleChatAndThunder() {
        run("start 0 0 1 a blue true &aFin");
        run("start 0 0 1 b blue true [T]Solo");
        run("start 0 0 1 c");
        server.tick(21);
        String thunder = "sound: entity.lightning_bolt.thunder";
        // A [T] prefix gives a title with no chat line; a timer without a message only thunders.
        assertEquals(List.of("title: §aFin", "chat: §aFin", thunder, "title: Solo", thunder, thunder), alex.sent);
        assertTrue(alex.bars.isEmpty() && activeTimers.isEmpty());
    }

    @Test
    void listRemoveAddtimeStopall() {
        run("list");
        run("start 0 0 30 A");
        run("start 0 0 30 B");
        run("list");
        assertEquals(List.of("chat: §cNo hay timers activos.", "chat: §6--- Timers Activos ---", "chat: §e[0] §fA", "chat: §e[1] §fB"), steve.sent);
        run("addtime 1 10");
        run("addtime 2 10");
        run("remove 2");
        // 30 s is 600 ticks, and adding 10 s makes 800; index 2 does not exist, so nothing
        // changed.
        assertEquals(List.of(600, 800, 2), List.of(activeTimers.get(0).remainingTicks, activeTimers.get(1).remainingTicks, alex.bars.size()));
        run("addtime 1 -100");
        run("remove 0");
        // Going below zero is expected to stop at 0.
        assertEquals(List.of("B", 0, 1), List.of(activeTimers.get(0).displayName, activeTimers.get(0).remainingTicks, alex.bars.size()));
        run("stopall");
        assertTrue(alex.bars.isEmpty() && activeTimers.isEmpty());
    }

    @Test
    void lateLoginSeesRunningBars() {
        run("start 0 0 30 A");
        // Bob must hold the very bar objects Alex holds.
        assertEquals(alex.bars, server.join("Bob", 0).bars);
    }

    @Test
    void colourSuggestions() throws CommandSyntaxException {
        assertEquals(List.of("pink", "purple"), server.dispatcher.complete("timer start 0 0 5 x p", new CommandSourceStack(steve)));
    }

    @Test
    void refusedCommandsStartNothing() {
        assertEquals("Unknown or incomplete command", run(alex, "list"));
        assertEquals("Integer must not be more than 59, found 60", run("start 0 60 0 x"));
        assertEquals("A player is required to run this command here", run(null, "start 0 0 5 x"));
        assertTrue(activeTimers.isEmpty());
    }
}
