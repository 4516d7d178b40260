// Paper API stand-in (stubs/): a vanilla enchantment.
package org.bukkit.enchantments;

public interface Enchantment {
}
