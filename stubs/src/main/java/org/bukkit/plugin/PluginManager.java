// Paper API stand-in (stubs/): hands each event to the @EventHandler methods that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, org.bukkit.plugin.java.JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Host side. */
    public List<Listener> getListeners() {
        return List.copyOf(listeners);
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1
                        || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // A handler's exception stops the dispatch here; Bukkit logs it and goes on to
                    // the other handlers.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
