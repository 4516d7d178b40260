// Paper API stand-in (stubs/): an event.
package org.bukkit.event;

public interface Event {
}
