// Paper API stand-in (stubs/): the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private String name;

    /** Host side: called with the plugin.yml before onEnable. */
    public final void init(Server server, Map<String, Object> description) {
        this.server = server;
        this.name = (String) description.get("name");
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(command -> commands.put((String) command, new PluginCommand()));
        }
        LOADED.put(getClass(), this);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        // Gives null for a class not loaded yet; Bukkit throws IllegalStateException when no
        // plugin provides the class.
        return clazz.cast(LOADED.get(clazz));
    }
}
