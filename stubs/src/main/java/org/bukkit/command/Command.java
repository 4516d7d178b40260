// Paper API stand-in (stubs/): a command.
package org.bukkit.command;

public class Command {
}
