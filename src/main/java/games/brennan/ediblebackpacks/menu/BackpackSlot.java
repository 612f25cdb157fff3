package games.brennan.ediblebackpacks.menu;

import games.brennan.ediblebackpacks.EdibleBackpacksApi;
import games.brennan.ediblebackpacks.client.BackpackPanelLayout;
import games.brennan.ediblebackpacks.registry.ModAttachments;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/**
 * A menu slot over one slot of its owner's backpack. Only slots below the owner's unlocked count take
 * items and show; an access-locked owner's slots take nothing and give up only what the take-out
 * exception allows.
 */
public class BackpackSlot extends SlotItemHandler {
    private final Player owner;

    public BackpackSlot(Player owner, IItemHandler items, int backpackIndex, int x, int y) {
        super(items, backpackIndex, x, y);
        this.owner = owner;
    }

    public int backpackIndex() {
        return getContainerSlot();
    }

    public Player owner() {
        return owner;
    }

    private boolean unlocked() {
        return backpackIndex() < owner.getData(ModAttachments.BACKPACK).unlocked();
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return unlocked() && !EdibleBackpacksApi.isAccessLocked(owner) && super.mayPlace(stack);
    }

    @Override
    public boolean mayPickup(Player player) {
        return (!EdibleBackpacksApi.isAccessLocked(owner) || EdibleBackpacksApi.isTakeOutAllowed(owner, getItem()))
                && super.mayPickup(player);
    }

    @Override
    public boolean isActive() {
        // On the client, hidden panels neither show their slots nor let them be clicked.
        return unlocked() && !(owner.level().isClientSide() && BackpackPanelLayout.hidden());
    }
}
