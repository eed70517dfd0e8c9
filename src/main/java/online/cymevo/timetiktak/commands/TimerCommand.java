/*
 * Builds the /timer command tree with Brigadier, passes each subcommand to TimerHandler and
 * replies to the command source. The list subcommand prints the same list positions that remove
 * and addtime take as IDs, so an ID seen in list is only valid until a timer ends or is removed.
 */
package online.cymevo.timetiktak.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;

import online.cymevo.timetiktak.ActiveTimer;
import online.cymevo.timetiktak.TimerHandler;

public class TimerCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only sources passing m_6761_(2) can run any branch. start takes h (0 or more), m and s
        // (0 to 59) and a name, then optionally color, isVisible and mensajeFin, in that order.
        // Any omitted tail uses blue, true and "none". mensajeFin is a greedy string, so it comes
        // last and takes the rest of the line, spaces included. The name is a plain string
        // argument, so it needs quotes to contain spaces.
        dispatcher.register(Commands.m_82127_("timer").requires(s -> s.m_6761_(2))
            .then(Commands.m_82127_("list").executes(c -> {
                if (TimerHandler.activeTimers.isEmpty()) {
                    // An empty list returns 0 rather than 1, so a caller reading the command
                    // result can tell nothing was listed.
                    c.getSource().m_288197_(() -> Component.m_237113_("§cNo hay timers activos."), false);
                    return 0;
                }
                c.getSource().m_288197_(() -> Component.m_237113_("§6--- Timers Activos ---"), false);
                for (int i = 0; i < TimerHandler.activeTimers.size(); i++) {
                    // Copies the loop index into an effectively final local so the message lambda
                    // can capture it.
                    int id = i;
                    ActiveTimer t = TimerHandler.activeTimers.get(i);
                    c.getSource().m_288197_(() -> Component.m_237113_("§e[" + id + "] §f" + t.displayName), false);
                }
                return 1;
            }))
            .then(Commands.m_82127_("remove")
                .then(Commands.m_82129_("id", IntegerArgumentType.integer(0))
                .executes(c -> {
                    TimerHandler.removeTimer(IntegerArgumentType.getInteger(c, "id"));
                    c.getSource().m_288197_(() -> Component.m_237113_("§aTimer eliminado."), true);
                    return 1;
                })))
            .then(Commands.m_82127_("addtime")
                .then(Commands.m_82129_("id", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("segundos", IntegerArgumentType.integer())
                .executes(c -> {
                    // segundos accepts negative values to take time away, and TimerHandler clamps
                    // the result at zero.
                    TimerHandler.modifyTime(IntegerArgumentType.getInteger(c, "id"), IntegerArgumentType.getInteger(c, "segundos"));
                    c.getSource().m_288197_(() -> Component.m_237113_("§aTiempo modificado correctamente."), true);
                    return 1;
                }))))
            .then(Commands.m_82127_("stopall").executes(c -> {
                // Drops every timer at once without finishTimer, so no end message, title or sound
                // is sent.
                TimerHandler.stopAll();
                c.getSource().m_288197_(() -> Component.m_237113_("§cTodos los timers han sido detenidos."), true);
                return 1;
            }))
            .then(Commands.m_82127_("start")
                .then(Commands.m_82129_("h", IntegerArgumentType.integer(0))
                .then(Commands.m_82129_("m", IntegerArgumentType.integer(0, 59))
                .then(Commands.m_82129_("s", IntegerArgumentType.integer(0, 59))
                .then(Commands.m_82129_("nombre", StringArgumentType.string())
                    .executes(c -> start(c, "blue", true, "none"))
                    .then(Commands.m_82129_("color", StringArgumentType.word())
                    .suggests((ctx, builder) -> SharedSuggestionProvider.m_82967_(new String[]{
                        "blue", "red", "yellow", "green", "pink", "purple", "white"
                    }, builder))
                    .executes(c -> start(c, StringArgumentType.getString(c, "color"), true, "none"))
                    .then(Commands.m_82129_("isVisible", BoolArgumentType.bool())
                    .executes(c -> start(c, StringArgumentType.getString(c, "color"), 
                        BoolArgumentType.getBool(c, "isVisible"), "none"))
                    .then(Commands.m_82129_("mensajeFin", StringArgumentType.greedyString())
                    .executes(c -> start(c, StringArgumentType.getString(c, "color"), 
                        BoolArgumentType.getBool(c, "isVisible"), StringArgumentType.getString(c, "mensajeFin")))))))))))
        );
    }

    /**
     * Converts h, m and s to seconds, which TimerHandler then turns into ticks. For example, 1 h 2
     * m 5 s gives 3600 + 120 + 5 = 3725 seconds, or 74500 ticks. The source's m_81375_ supplies
     * the ServerPlayer stored as creator, and that player's server is used to reach every player
     * when the timer finishes.
     */
    private static int start(CommandContext<CommandSourceStack> c, String color, boolean visible, String msg) throws CommandSyntaxException {
        TimerHandler.startTimer(
            IntegerArgumentType.getInteger(c, "h") * 3600 + IntegerArgumentType.getInteger(c, "m") * 60 + IntegerArgumentType.getInteger(c, "s"),
            StringArgumentType.getString(c, "nombre"), color, msg, visible, c.getSource().m_81375_()
        );
        return 1;
    }
}
