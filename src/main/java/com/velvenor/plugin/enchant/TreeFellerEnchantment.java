package com.velvenor.plugin.enchant;

import com.velvenor.plugin.TreeFellerPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Encantamiento personalizado "Talamadera" para VelveNor.
 *
 * Niveles:
 *  I  – Roble, Abedul (oak_log, birch_log y sus variantes)
 *  II – + Roble Oscuro, Jungla
 *  III– + Abeto, Acacia, Cerezo
 */
public class TreeFellerEnchantment {

    /**
     * This is the persistent data key name. Changing it makes levels already stored on axes and
     * books unreadable, and getLevel then returns 0.
     */
    public static final String ENCHANT_KEY = "treefeller_level";
    public static final int MAX_LEVEL = 3;
    public static final int MIN_LEVEL = 1;

    /** Troncos habilitados por nivel */
    public static final Set<Material> LEVEL_1_LOGS = Set.of(
            Material.OAK_LOG, Material.OAK_WOOD,
            Material.BIRCH_LOG, Material.BIRCH_WOOD,
            Material.STRIPPED_OAK_LOG, Material.STRIPPED_BIRCH_LOG
    );

    public static final Set<Material> LEVEL_2_LOGS = Set.of(
            Material.DARK_OAK_LOG, Material.DARK_OAK_WOOD,
            Material.JUNGLE_LOG, Material.JUNGLE_WOOD,
            Material.STRIPPED_DARK_OAK_LOG, Material.STRIPPED_JUNGLE_LOG
    );

    public static final Set<Material> LEVEL_3_LOGS = Set.of(
            Material.SPRUCE_LOG, Material.SPRUCE_WOOD,
            Material.ACACIA_LOG, Material.ACACIA_WOOD,
            Material.CHERRY_LOG, Material.CHERRY_WOOD,
            Material.MANGROVE_LOG, Material.MANGROVE_WOOD,
            Material.STRIPPED_SPRUCE_LOG, Material.STRIPPED_ACACIA_LOG,
            Material.STRIPPED_CHERRY_LOG
    );

    /**
     * Created on first use instead of at class load, because building it needs the loaded plugin
     * instance.
     */
    private static NamespacedKey namespacedKey;

    public static NamespacedKey getKey() {
        if (namespacedKey == null) {
            namespacedKey = new NamespacedKey(
                    JavaPlugin.getPlugin(TreeFellerPlugin.class),
                    ENCHANT_KEY
            );
        }
        return namespacedKey;
    }

    /**
     * Comprueba si un tipo de tronco puede ser talado por el encantamiento
     * a un nivel dado.
     */
    public boolean canBreakLog(Material log, int level) {
        // Levels are cumulative: level 3 also fells level 1 and 2 logs. For example, (OAK_LOG, 3)
        // is true and (DARK_OAK_LOG, 1) is false. A level of 0 or below fells nothing.
        if (level >= 1 && LEVEL_1_LOGS.contains(log)) return true;
        if (level >= 2 && LEVEL_2_LOGS.contains(log)) return true;
        if (level >= 3 && LEVEL_3_LOGS.contains(log)) return true;
        return false;
    }

    /**
     * Lee el nivel del encantamiento de un item (hacha).
     */
    public int getLevel(ItemStack item) {
        // Returns 0 for null, for no meta, or for no stored key. Callers treat 0 as "not
        // enchanted". The stored value is not range-checked.
        if (item == null || !item.hasItemMeta()) return 0;
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        if (pdc.has(getKey(), PersistentDataType.INTEGER)) {
            return pdc.get(getKey(), PersistentDataType.INTEGER);
        }
        return 0;
    }

    /**
     * Lee el nivel del encantamiento desde un libro encantado.
     */
    public int getLevelFromBook(ItemStack book) {
        // Only enchanted books count. The level comes from the PDC key, not from vanilla stored
        // enchantments.
        if (book == null || book.getType() != Material.ENCHANTED_BOOK) return 0;
        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();
        if (meta == null) return 0;
        PersistentDataContainer pdc = meta.getPersistentDataContainer();
        if (pdc.has(getKey(), PersistentDataType.INTEGER)) {
            return pdc.get(getKey(), PersistentDataType.INTEGER);
        }
        return 0;
    }

    /**
     * Crea un libro encantado con el encantamiento Talamadera a un nivel concreto.
     */
    public ItemStack createEnchantedBook(int level) {
        // Returns null outside 1..3, so callers must handle null.
        if (level < MIN_LEVEL || level > MAX_LEVEL) return null;

        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        EnchantmentStorageMeta meta = (EnchantmentStorageMeta) book.getItemMeta();

        // Guardar en PDC (igual que en las herramientas)
        meta.getPersistentDataContainer().set(getKey(), PersistentDataType.INTEGER, level);

        meta.displayName(Component.text("Talamadera " + toRoman(level))
                .color(NamedTextColor.AQUA)
                .decoration(TextDecoration.ITALIC, false)
                .decoration(TextDecoration.BOLD, false)
        );

        List<Component> lore = new ArrayList<>();
        lore.add(Component.text(getLoreDescription(level))
                .color(NamedTextColor.GRAY)
                .decoration(TextDecoration.ITALIC, false));
        // A blank spacer line between the description and the tag.
        lore.add(Component.text(" ").decoration(TextDecoration.ITALIC, false));
        lore.add(Component.text("✦ Encantamiento Personalizado")
                .color(NamedTextColor.DARK_AQUA)
                .decoration(TextDecoration.ITALIC, false));

        meta.lore(lore);
        book.setItemMeta(meta);
        return book;
    }

    /**
     * Aplica el encantamiento (desde un libro encantado) a un hacha.
     *
     * @param axe  El hacha.
     * @param book El libro encantado.
     * @return El hacha encantada, o null si no es posible.
     */
    public ItemStack applyToAxe(ItemStack axe, ItemStack book) {
        int bookLevel = getLevelFromBook(book);
        if (bookLevel == 0) return null;
        if (!isAxe(axe)) return null;

        int existingLevel = getLevel(axe);
        // No aplicar si el hacha ya tiene un nivel igual o superior
        if (existingLevel >= bookLevel) return null;

        // The axe passed in is modified and returned as the same instance.
        ItemMeta meta = axe.getItemMeta();
        // Escribir el nivel en PDC
        meta.getPersistentDataContainer().set(getKey(), PersistentDataType.INTEGER, bookLevel);

        // Actualizar lore: añadir o reemplazar
        List<Component> lore = meta.lore() != null
                ? new ArrayList<>(meta.lore())
                : new ArrayList<>();

        // Eliminar línea previa de Talamadera si existe
        lore.removeIf(c -> {
            String plain = PlainTextComponentSerializer.plainText().serialize(c);
            // Every lore line whose plain text contains "Talamadera" is dropped, so the tag never
            // appears twice. This includes any other line with that word.
            return plain.contains("Talamadera");
        });

        // The tag always goes first in the lore.
        lore.add(0, Component.text("Talamadera " + toRoman(bookLevel))
                .color(NamedTextColor.AQUA)
                .decoration(TextDecoration.ITALIC, false));

        meta.lore(lore);
        axe.setItemMeta(meta);
        return axe;
    }

    private String getLoreDescription(int level) {
        return switch (level) {
            case 1 -> "Tala árboles de roble y abedul de un golpe";
            case 2 -> "Tala roble oscuro y jungla (+ nivel I)";
            case 3 -> "Tala abeto, acacia y cerezo (+ niveles I-II)";
            default -> "Encantamiento desconocido";
        };
    }

    public boolean isAxe(ItemStack item) {
        if (item == null) return false;
        return switch (item.getType()) {
            case WOODEN_AXE, STONE_AXE, IRON_AXE, GOLDEN_AXE, DIAMOND_AXE, NETHERITE_AXE -> true;
            default -> false;
        };
    }

    /**
     * Values outside 1-3 fall back to the decimal number, for example 4 gives "4".
     */
    public static String toRoman(int level) {
        return switch (level) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            default -> String.valueOf(level);
        };
    }
}
