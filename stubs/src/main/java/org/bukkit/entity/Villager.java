// Paper API stand-in (stubs/): a villager, its profession, level and trades.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.MerchantRecipe;

public class Villager extends Entity {

    public enum Profession { FARMER, LIBRARIAN }

    private final Profession profession;
    private final int level;
    private List<MerchantRecipe> recipes = new ArrayList<>();

    /**
     * Takes any level, including 0; a Paper villager's level is always 1 to 5.
     */
    public Villager(Profession profession, int level) {
        this.profession = profession;
        this.level = level;
    }

    public Profession getProfession() {
        return profession;
    }

    public int getVillagerLevel() {
        return level;
    }

    public List<MerchantRecipe> getRecipes() {
        return List.copyOf(recipes);
    }

    public void setRecipes(List<MerchantRecipe> recipes) {
        this.recipes = new ArrayList<>(recipes);
    }
}
