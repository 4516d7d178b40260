// Paper API stand-in (stubs/): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
