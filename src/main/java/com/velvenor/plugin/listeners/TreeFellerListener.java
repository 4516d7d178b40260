package com.velvenor.plugin.listeners;

import com.velvenor.plugin.TreeFellerPlugin;
import com.velvenor.plugin.enchant.TreeFellerEnchantment;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Tala el árbol entero cuando se rompe un tronco con un hacha Talamadera,
 * y permite aplicar los libros de Talamadera a un hacha en el yunque.
 */
public class TreeFellerListener implements Listener {

    private final TreeFellerPlugin plugin;

    public TreeFellerListener(TreeFellerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        TreeFellerEnchantment enchant = plugin.getTreeFellerEnchantment();
        ItemStack axe = event.getPlayer().getInventory().getItemInMainHand();
        Block origin = event.getBlock();
        Material log = origin.getType();

        // Sin Talamadera, o con nivel insuficiente para este tronco, solo se rompe el bloque
        if (!enchant.canBreakLog(log, enchant.getLevel(axe))) return;

        // Recorrer los troncos del mismo tipo conectados por sus 26 vecinos (ramas en diagonal
        // incluidas). El bloque original lo rompe el propio servidor.
        Set<Block> seen = new HashSet<>(Set.of(origin));
        Deque<Block> pending = new ArrayDeque<>(seen);
        while (!pending.isEmpty()) {
            Block current = pending.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        Block next = current.getRelative(dx, dy, dz);
                        if (next.getType() == log && seen.add(next)) {
                            pending.add(next);
                            next.breakNaturally(axe);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        ItemStack axe = event.getInventory().getItem(0);
        ItemStack book = event.getInventory().getItem(1);
        if (axe == null) return;

        // Se encanta una copia: el hacha del yunque queda igual hasta que se recoja el resultado
        TreeFellerEnchantment enchant = plugin.getTreeFellerEnchantment();
        ItemStack result = enchant.applyToAxe(axe.clone(), book);
        if (result == null) return;

        event.setResult(result);
        // 5 niveles por nivel del libro: Paper no entrega un resultado que cueste 0
        event.getView().setRepairCost(5 * enchant.getLevelFromBook(book));
    }
}
