// Paper API stand-in (stubs/): a player, who prints what it is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> received = new ArrayList<>();

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(Component message) {
        String text = PlainTextComponentSerializer.plainText().serialize(message);
        received.add(text);
        System.out.println("[" + name + "] " + text);
    }

    /** Host side. */
    public List<String> getReceivedMessages() {
        return received;
    }

    /** A BlockBreakEvent, then the block breaks with the item in the main hand. */
    public boolean breakBlock(Block block) {
        // Breaks the block whatever the handlers did; Paper keeps the block when the
        // BlockBreakEvent is cancelled.
        server.getPluginManager().callEvent(new BlockBreakEvent(block, this));
        return block.breakNaturally(inventory.getItemInMainHand());
    }
}
