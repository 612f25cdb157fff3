package net.minecraft.world.item.trading;

/** Stand-in for Minecraft's Merchant: whoever trades, with its offers. */
public interface Merchant {
    MerchantOffers getOffers();
}
