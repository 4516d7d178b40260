// Paper API stand-in (stubs/): entities were loaded.
package org.bukkit.event.world;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public record EntitiesLoadEvent(List<Entity> getEntities) implements Event {
}
