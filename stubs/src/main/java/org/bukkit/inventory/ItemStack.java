// Paper API stand-in (stubs/): a stack of items; getItemMeta hands out a copy that only setItemMeta stores.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private final int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        if (meta != null) return meta.clone();
        return type == Material.ENCHANTED_BOOK ? new EnchantmentStorageMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Accepts any meta for any type and always returns true; Bukkit returns false for meta
        // that does not fit the item.
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }
}
