// Paper API stand-in (stubs/): the type of a persistent value.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {

    PersistentDataType<Integer, Integer> INTEGER = () -> Integer.class;

    Class<C> getComplexType();
}
