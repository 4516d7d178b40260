// Paper API stand-in (stubs/): a world of blocks, AIR where none was set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }
}
