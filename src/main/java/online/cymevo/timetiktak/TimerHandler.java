/*
 * Runs all timers from one shared static list on the server tick. Each end-of-tick pass takes one
 * tick off every running timer and redraws its bar. A timer already at zero sends its end message,
 * title and sound to online players, then has its bar cleared and leaves the list. The list
 * position is the ID that modifyTime and removeTimer take, so removing a timer shifts the ID of
 * every later one down by one.
 */
package online.cymevo.timetiktak;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TimerHandler {
    public static final List<ActiveTimer> activeTimers = new ArrayList<>();
    /**
     * Makes init put the class on the event bus once, although both the mod constructor and
     * startTimer call it.
     */
    private static boolean initialized = false;

    public static void init() {
        if (!initialized) {
            MinecraftForge.EVENT_BUS.register(TimerHandler.class);
            initialized = true;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Iterator<ActiveTimer> it = activeTimers.iterator();
        while (it.hasNext()) {
            ActiveTimer timer = it.next();
            // A timer that reaches zero is finished on the following pass, so N ticks take N+1
            // passes. The iterator's remove keeps the loop valid while deleting.
            if (timer.remainingTicks > 0) {
                timer.remainingTicks--;
                timer.updateVisuals();
            } else {
                finishTimer(timer); 
                it.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Passes each joining player to m_6543_ on every bar, the same call startTimer makes
            // for everyone online, so players who join late also see running timers.
            activeTimers.forEach(t -> t.bossBar.m_6543_(player));
        }
    }

    public static void startTimer(int seconds, String name, String color, String msg, boolean visible, ServerPlayer player) {
        init();
        ActiveTimer newTimer = new ActiveTimer(seconds * 20, name, color, msg, visible, player);
        player.f_8924_.m_6846_().m_11314_().forEach(newTimer.bossBar::m_6543_);
        activeTimers.add(newTimer);
    }

    public static void modifyTime(int id, int seconds) {
        if (id >= 0 && id < activeTimers.size()) {
            ActiveTimer t = activeTimers.get(id);
            // Negative seconds subtract time, and the result is clamped at 0. For example, 600
            // ticks minus 40 s gives -200, which is stored as 0, so the timer finishes on the next
            // tick.
            t.remainingTicks = Math.max(0, t.remainingTicks + (seconds * 20));
        }
    }

    public static void removeTimer(int id) {
        if (id >= 0 && id < activeTimers.size()) {
            activeTimers.remove(id).bossBar.m_7706_();
        }
    }

    public static void stopAll() {
        activeTimers.forEach(t -> t.bossBar.m_7706_());
        activeTimers.clear();
    }

    private static void finishTimer(ActiveTimer timer) {
        MinecraftServer server = timer.creator.m_20194_();
        // With no server from the creator, the method returns before any message, sound or bar
        // clearing.
        if (server == null) return;
        server.m_6846_().m_11314_().forEach(p -> {
            if (!timer.endMsg.equalsIgnoreCase("none")) {
                // Prefijo [T]: solo título, sin mensaje en el chat
                if (timer.endMsg.startsWith("[T]")) {
                    String cleanMsg = timer.endMsg.substring(3);
                    p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(cleanMsg)));
                } else {
                    p.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(Component.m_237113_(timer.endMsg)));
                    p.m_213846_(Component.m_237113_(timer.endMsg));
                }
            }
            // The sound plays for every player even when endMsg is "none".
            p.m_6330_(SoundEvents.f_12090_, SoundSource.MASTER, 1.0F, 1.0F);
        });
        timer.bossBar.m_7706_();
    }
}
