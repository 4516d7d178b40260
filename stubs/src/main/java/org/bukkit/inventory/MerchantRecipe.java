// Paper API stand-in (stubs/): a trade of ingredients for a result.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

public record MerchantRecipe(ItemStack getResult, List<ItemStack> getIngredients) {

    public MerchantRecipe(ItemStack result, int uses, int maxUses, boolean experienceReward) {
        this(result, new ArrayList<>());
    }

    public void addIngredient(ItemStack item) {
        getIngredients.add(item);
    }
}
