package com.velvenor.plugin.listeners;

import com.velvenor.plugin.TreeFellerPlugin;
import com.velvenor.plugin.enchant.TreeFellerEnchantment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;

/**
 * Inyecta el encantamiento Talamadera en los tratos de los bibliotecarios (librarian villagers).
 *
 * - Los bibliotecarios de nivel 1 solo ofrecen libros de nivel I.
 * - Los de nivel 2-3 pueden ofrecer libros de nivel I-II.
 * - Los de nivel 4+ pueden ofrecer libros de nivel I-III.
 *
 * Cuando el bibliotecario consigue un trato (VillagerAcquireTradeEvent), con cierta
 * probabilidad se añade además un trato con nuestro libro.
 */
public class VillagerTradeListener implements Listener {

    private final TreeFellerPlugin plugin;
    private final Random random = new Random();

    /** Probabilidad (%) de que un bibliotecario ofrezca nuestro encantamiento */
    private static final double TRADE_INJECT_CHANCE = 25.0;

    public VillagerTradeListener(TreeFellerPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onVillagerAcquireTrade(VillagerAcquireTradeEvent event) {
        if (!(event.getEntity() instanceof Villager villager)) return;

        // Solo actuar en bibliotecarios
        if (villager.getProfession() != Villager.Profession.LIBRARIAN) return;

        // Probabilidad de inyectar nuestro libro en este trato
        if (random.nextDouble() * 100 > TRADE_INJECT_CHANCE) return;

        // Comprobar si ya tiene un trato con nuestro libro
        if (villager.getRecipes().stream()
                .anyMatch(r -> plugin.getTreeFellerEnchantment().getLevelFromBook(r.getResult()) > 0)) return;
        injectTreeFellerTrade(villager);
    }

    /**
     * También escuchamos la carga de entidades para que bibliotecarios
     * existentes puedan recibir nuestro trato.
     */
    @EventHandler
    public void onEntitiesLoad(EntitiesLoadEvent event) {
        event.getEntities().forEach(entity -> {
            if (!(entity instanceof Villager villager)) return;
            if (villager.getProfession() != Villager.Profession.LIBRARIAN) return;

            // Con baja probabilidad, añadir nuestro trato
            if (random.nextDouble() * 100 <= 5.0) {
                // Comprobar si ya tiene un trato con nuestro libro
                boolean hasTrade = villager.getRecipes().stream()
                        .anyMatch(r -> plugin.getTreeFellerEnchantment()
                                .getLevelFromBook(r.getResult()) > 0);
                if (!hasTrade) {
                    injectTreeFellerTrade(villager);
                }
            }
        });
    }

    private void injectTreeFellerTrade(Villager villager) {
        TreeFellerEnchantment enchant = plugin.getTreeFellerEnchantment();
        int villagerLevel = villager.getVillagerLevel();

        // Determinar nivel del libro según el nivel del bibliotecario
        int bookLevel;
        if (villagerLevel >= 4) {
            bookLevel = 1 + random.nextInt(3); // 1-3
        } else if (villagerLevel >= 2) {
            bookLevel = 1 + random.nextInt(2); // 1-2
        } else {
            bookLevel = 1;
        }

        ItemStack book = enchant.createEnchantedBook(bookLevel);
        if (book == null) return;

        // Precio base en esmeraldas según el nivel del libro
        int emeraldCost = switch (bookLevel) {
            case 1 -> 10 + random.nextInt(6);    // 10-15 esmeraldas
            case 2 -> 20 + random.nextInt(11);   // 20-30 esmeraldas
            case 3 -> 35 + random.nextInt(16);   // 35-50 esmeraldas
            default -> 15;
        };
        // Caps the cost at one emerald stack. The highest roll is 50, so with these ranges the cap
        // never applies.
        emeraldCost = Math.min(emeraldCost, 64);

        // The trade starts with 0 uses and allows 3 + book level uses (4, 5 or 6), with experience
        // reward on.
        MerchantRecipe recipe = new MerchantRecipe(book, 0, 3 + bookLevel, true);
        recipe.addIngredient(new ItemStack(Material.EMERALD, emeraldCost));
        recipe.addIngredient(new ItemStack(Material.BOOK, 1)); // necesita libro adicional

        // Añadir el trato a los existentes
        List<MerchantRecipe> recipes = new ArrayList<>(villager.getRecipes());
        // The new trade is appended after all existing trades.
        recipes.add(recipe);
        villager.setRecipes(recipes);
    }
}
