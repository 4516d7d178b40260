// Paper API stand-in (stubs/): a command from plugin.yml, handed to its executor.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    /**
     * Unlike Bukkit, no permission check, and no usage message when this returns false.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        return executor.onCommand(sender, this, commandLabel, args);
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return completer.onTabComplete(sender, this, alias, args);
    }
}
