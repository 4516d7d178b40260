// Paper API stand-in (stubs/): a villager gains a trade.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.MerchantRecipe;

public record VillagerAcquireTradeEvent(Entity getEntity, MerchantRecipe getRecipe) implements Event {
}
