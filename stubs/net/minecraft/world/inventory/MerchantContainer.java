package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.trading.Merchant;

/** Stand-in for Minecraft's MerchantContainer: payment 0 and 1, the result 2. */
public class MerchantContainer extends SimpleContainer {
    public MerchantContainer(Merchant merchant) {
        super(3);
    }
}
