package games.brennan.ediblebackpacks.registry;

import games.brennan.ediblebackpacks.EdibleBackpacks;
import games.brennan.ediblebackpacks.item.BackpackItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The edible backpack item. */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, EdibleBackpacks.MODID);

    /**
     * Registers the single edible backpack item under the mod's namespace. alwaysEdible lets a
     * player eat it even with a full hunger bar, so unlocking never waits on hunger.
     */
    public static final DeferredHolder<Item, BackpackItem> BACKPACK = ITEMS.register("backpack",
            () -> new BackpackItem(new Item.Properties().food(new FoodProperties.Builder().alwaysEdible().build())));

    private ModItems() {}
}
