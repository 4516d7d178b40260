// Paper API stand-in (stubs/): a player's inventory; slot 0 is the main hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item != null ? item : new ItemStack(Material.AIR);
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
