package com.velvenor.plugin.listeners;

import com.velvenor.plugin.TreeFellerPlugin;
import com.velvenor.plugin.enchant.TreeFellerEnchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

/**
 * Permite que el encantamiento Talamadera se pueda aplicar en la mesa de encantamientos.
 *
 * Cuando un jugador encanta un hacha en la mesa de encantamientos, existe una
 * probabilidad baja de que el encantamiento aparezca junto a los demás.
 * La probabilidad sube con el nivel XP gastado.
 */
public class EnchantmentTableListener implements Listener {

    private final TreeFellerPlugin plugin;
    private final Random random = new Random();

    /** Probabilidad base (%) de que el encantamiento aparezca */
    private static final double BASE_CHANCE = 15.0;

    public EnchantmentTableListener(TreeFellerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEnchantItem(EnchantItemEvent event) {
        ItemStack item = event.getItem();
        TreeFellerEnchantment enchant = plugin.getTreeFellerEnchantment();

        // Solo aplica a hachas
        if (!enchant.isAxe(item)) return;

        // No añadir si ya tiene el encantamiento
        if (enchant.getLevel(item) > 0) return;

        // Coste de XP es nuestra señal de nivel aproximado
        int expCost = event.getExpLevelCost();

        // Probabilidad ajustada por el coste de XP (a mayor coste, más probabilidad)
        double chance = BASE_CHANCE;
        if (expCost >= 20) chance += 5;
        if (expCost >= 28) chance += 5;

        // The roll is in [0,100). The effective chance is 15% below cost 20, 20% from 20 to 27,
        // and 25% at 28 or more.
        if (random.nextDouble() * 100 > chance) return;

        // Elegir nivel según el coste de XP
        int level;
        // At cost 28 or more, one roll in three gives III and the rest give II. Costs 15-27 give
        // II, and lower costs give I. For example, a cost of 20 passes the 20% roll and then
        // always yields II.
        if (expCost >= 28) {
            level = random.nextInt(3) == 0 ? 3 : 2;
        } else if (expCost >= 15) {
            level = 2;
        } else {
            level = 1;
        }

        // El nivel se guarda en PDC tras el evento usando un tick-later task.
        // PDC and lore are written in a task on a later tick, not inside the handler. The lore
        // update matches applyToAxe.
        plugin.getServer().getScheduler().runTask(plugin, () -> {
            ItemMeta meta = item.getItemMeta();
            // Without meta, nothing is stored and the player gets no message.
            if (meta == null) return;

            meta.getPersistentDataContainer().set(
                    TreeFellerEnchantment.getKey(),
                    PersistentDataType.INTEGER,
                    level
            );

            List<Component> lore = meta.lore() != null
                    ? new ArrayList<>(meta.lore())
                    : new ArrayList<>();

            // Same rule as applyToAxe: any old "Talamadera" line is removed before the new one is
            // added at the top.
            lore.removeIf(c -> {
                String plain = PlainTextComponentSerializer.plainText().serialize(c);
                return plain.contains("Talamadera");
            });

            lore.add(0, Component.text("Talamadera " + TreeFellerEnchantment.toRoman(level))
                    .color(NamedTextColor.AQUA)
                    .decoration(TextDecoration.ITALIC, false));

            meta.lore(lore);
            item.setItemMeta(meta);

            Player player = event.getEnchanter();
            player.sendMessage(Component.text("✦ ¡Tu hacha obtuvo Talamadera "
                    + TreeFellerEnchantment.toRoman(level) + "!")
                    .color(NamedTextColor.AQUA));
        });
    }
}
