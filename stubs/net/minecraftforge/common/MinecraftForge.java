// Stand-in for Forge.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.*;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final List<Object> listeners = new ArrayList<>();

        public void register(Object listener) { listeners.add(listener); }

        public void post(Object event) {
            for (Object l : listeners)
                for (Method m : (l instanceof Class<?> c ? c : l.getClass()).getMethods())
                    if (m.isAnnotationPresent(SubscribeEvent.class) && m.getParameterTypes()[0].isInstance(event)) {
                        try { m.invoke(l, event); }
                        catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                    }
        }
    }
}
