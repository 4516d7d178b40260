// Paper API stand-in (stubs/): the block at a position of a world.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public record Block(World world, int x, int y, int z) {

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(world, x + dx, y + dy, z + dz);
    }

    /** Turns it to AIR; false when it already was. */
    public boolean breakNaturally(ItemStack tool) {
        if (getType() == Material.AIR) return false;
        setType(Material.AIR);
        return true;
    }
}
