// Stand-in for Forge.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.*;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {
        private final Map<Method, Object> listeners = new LinkedHashMap<>();

        public void register(Object listener) {
            for (Method m : (listener instanceof Class<?> c ? c : listener.getClass()).getMethods())
                if (m.isAnnotationPresent(SubscribeEvent.class)) listeners.put(m, listener);
        }

        /**
         * No priorities or cancellation, and nothing is returned; Forge's post returns whether the
         * event was cancelled.
         */
        public void post(Object event) {
            listeners.forEach((m, l) -> {
                if (m.getParameterTypes()[0].isInstance(event)) {
                    try { m.invoke(l, event); }
                    catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                }
            });
        }
    }
}
