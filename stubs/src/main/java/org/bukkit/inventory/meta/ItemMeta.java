// Paper API stand-in (stubs/): an item's name, lore and persistent data.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * ItemMeta here is a plain class whose instances can be made directly, unlike Bukkit, where
 * ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore;
    private PersistentDataContainer data = new PersistentDataContainer();

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public List<Component> lore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void lore(List<? extends Component> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.data = new PersistentDataContainer(data);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
