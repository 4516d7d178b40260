// Paper API stand-in (stubs/): values kept on an item by key.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public PersistentDataContainer() {
    }

    public PersistentDataContainer(PersistentDataContainer original) {
        values.putAll(original.values);
    }

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        values.put(key, value);
    }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(values.get(key));
    }

    /**
     * Gives null for a value of another type; Paper throws IllegalArgumentException there.
     */
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return has(key, type) ? type.getComplexType().cast(values.get(key)) : null;
    }
}
