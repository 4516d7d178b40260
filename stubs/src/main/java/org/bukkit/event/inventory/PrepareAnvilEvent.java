// Paper API stand-in (stubs/): an anvil works out its result.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.view.AnvilView;

public class PrepareAnvilEvent implements Event {

    private final AnvilView view;
    private ItemStack result;

    public PrepareAnvilEvent(AnvilView view, ItemStack result) {
        this.view = view;
        this.result = result;
    }

    public AnvilView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public ItemStack getResult() {
        return result;
    }

    /**
     * Only stored here; Paper puts the result into the anvil's output slot.
     */
    public void setResult(ItemStack result) {
        this.result = result;
    }
}
