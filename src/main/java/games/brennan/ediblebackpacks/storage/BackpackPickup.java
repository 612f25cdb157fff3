package games.brennan.ediblebackpacks.storage;

import games.brennan.ediblebackpacks.EdibleBackpacksApi;
import games.brennan.ediblebackpacks.config.EBConfig;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/**
 * Auto-collect-on-pickup. {@link #collect(Player, ItemStack, Predicate)} tops up matching stacks in the
 * backpack, lets vanilla take what is left, then fills empty backpack slots; it returns whether any of the
 * stack was taken. It is gated on config, the per-player auto-collect mode (which depends on open panels)
 * and having unlocked capacity; otherwise vanilla handles the pickup alone.
 */
public final class BackpackPickup {
    private BackpackPickup() {}

    public static boolean collect(Player player, ItemStack stack, Predicate<ItemStack> vanillaAdd) {
        // Locked players bypass the backpack entirely.
        if (EdibleBackpacksApi.isAccessLocked(player)) return vanillaAdd.test(stack);
        return collect(player.getData(ModAttachments.BACKPACK), stack, vanillaAdd);
    }

    public static boolean collect(BackpackData data, ItemStack stack, Predicate<ItemStack> vanillaAdd) {
        if (!accepts(data)) return vanillaAdd.test(stack);
        // The stack is shrunk in place by every step, so the count before is the only way to tell
        // whether anything was taken.
        int before = stack.getCount();
        topUp(data.items(), data.unlocked(), stack); // fill stacks already in the backpack
        // The return value is ignored because the shrunk stack already shows what vanilla took.
        if (!stack.isEmpty()) vanillaAdd.test(stack); // vanilla takes what topping up left
        if (!stack.isEmpty()) fillEmpty(data.items(), data.unlocked(), stack); // then free backpack slots
        return stack.getCount() < before;
    }

    private static boolean accepts(BackpackData data) {
        return EBConfig.autoCollect()
                && data.autoCollect().collects(data.panelsOpen())
                && data.unlocked() > 0;
    }

    public static void topUp(IItemHandler items, int unlocked, ItemStack stack) {
        insert(items, unlocked, stack, true);
    }

    public static void fillEmpty(IItemHandler items, int unlocked, ItemStack stack) {
        insert(items, unlocked, stack, false);
    }

    private static void insert(IItemHandler items, int unlocked, ItemStack stack, boolean matching) {
        // Slots past the unlocked count are never filled; with 5 unlocked of 27, only slots 0 to 4
        // are used.
        int limit = Math.min(unlocked, items.getSlots());
        for (int i = 0; i < limit && !stack.isEmpty(); i++) {
            ItemStack existing = items.getStackInSlot(i);
            boolean candidate = matching
                    ? !existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)
                    : existing.isEmpty();
            // insertItem returns the remainder, which becomes the stack's new count; passing false
            // commits the insert.
            if (candidate) stack.setCount(items.insertItem(i, stack.copy(), false).getCount());
        }
    }
}
