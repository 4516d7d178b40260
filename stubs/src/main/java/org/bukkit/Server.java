// Paper server stand-in (stubs/): loads the plugin whose plugin.yml is on the classpath and hands it
// events, commands and ticks. Its main is the start: each line of input is a command typed by Steve.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, description);
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /** False when no plugin declares the command. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Matches only the exact name declared in plugin.yml; Bukkit also accepts aliases and the
        // plugin-name prefix.
        String[] words = commandLine.split(" ", -1);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                return true;
            }
        }
        return false;
    }

    public void shutdown() {
        plugins.forEach(JavaPlugin::onDisable);
        plugins.clear();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        Server server = new Server();
        server.loadPlugin();
        Player player = new Player(server, "Steve");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Ticks once per input line rather than twenty times a second, so scheduled tasks run only
        // after the next line.
        for (String line; (line = in.readLine()) != null; server.getScheduler().tick()) {
            if (!line.isBlank() && !server.dispatchCommand(player, line.replaceFirst("^/", ""))) {
                System.out.println("Unknown command: " + line);
            }
        }
        server.shutdown();
    }
}
