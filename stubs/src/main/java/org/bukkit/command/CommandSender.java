// Paper API stand-in (stubs/): who types a command.
package org.bukkit.command;

import net.kyori.adventure.text.Component;

public interface CommandSender {

    void sendMessage(Component message);
}
