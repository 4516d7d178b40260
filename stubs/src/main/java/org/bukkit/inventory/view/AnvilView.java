// Paper API stand-in (stubs/): an anvil (slots 0, 1 in, 2 out) and its cost in levels.
package org.bukkit.inventory.view;

import org.bukkit.inventory.Inventory;

public class AnvilView {

    private final Inventory topInventory;
    private int repairCost;

    public AnvilView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public int getRepairCost() {
        return repairCost;
    }

    public void setRepairCost(int levels) {
        this.repairCost = levels;
    }
}
