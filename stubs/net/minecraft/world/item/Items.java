package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's Items: the ones that the mod and the stand-in menus' slot rules name. */
public final class Items {
    public static final Item PAPER = register("paper", new Item.Properties());
    public static final Item MAP = register("map", new Item.Properties());
    public static final Item FILLED_MAP = register("filled_map", new Item.Properties());
    public static final Item GLASS_PANE = register("glass_pane", new Item.Properties());
    public static final Item LAPIS_LAZULI = register("lapis_lazuli", new Item.Properties());
    public static final Item COAL = register("coal", new Item.Properties());
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item.Properties());
    public static final Item NETHER_WART = register("nether_wart", new Item.Properties());
    public static final Item POTION = register("potion", new Item.Properties().stacksTo(1));
    public static final Item WHITE_BANNER = register("white_banner", new Item.Properties().stacksTo(16));
    public static final Item WHITE_DYE = register("white_dye", new Item.Properties());
    public static final Item FLOWER_BANNER_PATTERN = register("flower_banner_pattern", new Item.Properties().stacksTo(1));

    private Items() {}

    private static Item register(String name, Item.Properties properties) {
        // Each entry is built as a plain Item, whereas in the game the potion, banner, dye and
        // filled map are their own Item subclasses.
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), new Item(properties));
    }
}
