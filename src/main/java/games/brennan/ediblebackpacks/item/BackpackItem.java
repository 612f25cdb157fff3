package games.brennan.ediblebackpacks.item;

import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A backpack to eat: each one eaten unlocks the next 27 backpack slots, up to 108. */
public class BackpackItem extends Item {
    public BackpackItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The server's count is the one that counts; the client's copy follows it in menus.
        if (!level.isClientSide && entity instanceof Player player) {
            player.getData(ModAttachments.BACKPACK).unlock();
        }
        return super.finishUsingItem(stack, level, entity);
    }
}
