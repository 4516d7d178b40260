// Paper API stand-in (stubs/): an item is enchanted at an enchanting table.
package org.bukkit.event.enchantment;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public record EnchantItemEvent(Player getEnchanter, ItemStack getItem, int getExpLevelCost) implements Event {
}
