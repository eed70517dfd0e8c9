/*
 * Serves as the mod's entry point. The constructor registers the instance on the Forge event bus
 * so onRegisterCommands receives the command registration event and adds /timer. It also starts
 * the tick handler straight away instead of waiting for the first timer.
 */
package online.cymevo.timetiktak;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import online.cymevo.timetiktak.commands.TimerCommand;

import org.slf4j.Logger;

@Mod(TimetiktakM.MODID)
public class TimetiktakM {
    public static final String MODID = "timetiktak";
    private static final Logger LOGGER = LogUtils.getLogger();

    public TimetiktakM() {
        MinecraftForge.EVENT_BUS.register(this);
        TimerHandler.init(); // Inicializamos el motor aquí mismo
        LOGGER.info("TimeTikTak Mod Initialized!");
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TimerCommand.register(event.getDispatcher());
    }
}
