// Paper API stand-in (stubs/): an enchanted book's meta.
package org.bukkit.inventory.meta;

public class EnchantmentStorageMeta extends ItemMeta {
}
