// Paper API stand-in (stubs/): numbered slots of items.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

    private final ItemStack[] contents;

    public Inventory(int size) {
        contents = new ItemStack[size];
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /** Each item goes to the first empty slot, if there is one. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int free = Arrays.asList(contents).indexOf(null);
            if (free >= 0) contents[free] = item;
        }
    }
}
