/*
 * Handles the treefeller command. A player who types give and a level gets an enchanted book of
 * that level in the inventory, plus a confirmation, while any other sender or input gets the usage
 * line. Whether a level is valid is decided by the shared enchantment object taken from the
 * plugin, and a null book from it sends the error message instead. Tab completion offers give
 * first, then the three levels, filtered by what was typed.
 */
package com.velvenor.plugin.commands;

import com.velvenor.plugin.TreeFellerPlugin;
import com.velvenor.plugin.enchant.TreeFellerEnchantment;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Comando /treefeller give <nivel>: entrega al jugador un libro de Talamadera.
 */
public class TreeFellerCommand implements CommandExecutor, TabCompleter {

    private final TreeFellerPlugin plugin;

    public TreeFellerCommand(TreeFellerPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Solo los jugadores reciben libros; sin subcomando válido se muestra el uso
        if (!(sender instanceof Player player) || args.length < 2 || !args[0].equalsIgnoreCase("give")) {
            // Extra words after the level are ignored; returning true stops Bukkit from also
            // sending the plugin.yml usage.
            sender.sendMessage(Component.text("Uso: /" + label + " give <1-3>")
                    .color(NamedTextColor.YELLOW));
            return true;
        }

        int level;
        try {
            level = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            // A non-number becomes 0 and so takes the invalid-level path, which makes "dos" show
            // the same error as "7".
            level = 0;
        }

        // createEnchantedBook devuelve null fuera de 1-3
        ItemStack book = plugin.getTreeFellerEnchantment().createEnchantedBook(level);
        if (book == null) {
            player.sendMessage(Component.text("Nivel no válido: " + args[1] + ". Usa un nivel del 1 al 3.")
                    .color(NamedTextColor.RED));
            return true;
        }

        player.getInventory().addItem(book);
        player.sendMessage(Component.text("✦ Has recibido un libro de Talamadera "
                + TreeFellerEnchantment.toRoman(level) + ".")
                .color(NamedTextColor.AQUA));
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Levels are suggested only after give, in any case; a third word gets nothing.
        List<String> options = switch (args.length) {
            case 1 -> List.of("give");
            case 2 -> args[0].equalsIgnoreCase("give") ? List.of("1", "2", "3") : List.of();
            default -> List.of();
        };
        // Lowercasing the prefix lets "G" complete to give.
        String typed = args.length > 0 ? args[args.length - 1].toLowerCase() : "";
        return options.stream().filter(option -> option.startsWith(typed)).toList();
    }
}
