// Paper API stand-in (stubs/): an entity.
package org.bukkit.entity;

public abstract class Entity {
}
