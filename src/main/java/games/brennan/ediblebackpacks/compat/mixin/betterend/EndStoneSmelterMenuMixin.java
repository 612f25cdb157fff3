/*
 * Adds the player's backpack slots to the End Stone Smelter menu and makes shift-click use them.
 * The backpack slots are appended once the constructor finishes. A HEAD hook takes over clicks on
 * the result slot and on backpack slots. A RETURN hook sends into the backpack whatever the menu's
 * own shift-click left unmoved. Each hook cancels the menu's own logic only by setting a return
 * value, so a null from the helpers leaves the original behaviour running.
 */
package games.brennan.ediblebackpacks.compat.mixin.betterend;

import games.brennan.ediblebackpacks.menu.BackpackQuickMove;
import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;
import games.brennan.ediblebackpacks.mixin.AbstractContainerMenuAccessor;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds backpack slots and backpack-aware shift-clicking to the BetterEnd End Stone Smelter menu:
 * smeltables go to the inputs (0..2), fuel to the fuel slot (2..3), and the result and overflow
 * can land in the backpack.
 */
@Pseudo
@Mixin(targets = "org.betterx.betterend.client.gui.EndStoneSmelterMenu")
public abstract class EndStoneSmelterMenuMixin {
    // Slot layout: 0..1 inputs, 2 fuel, 3 result, 4..39 inventory.
    private static final int FUEL = 2;
    private static final int RESULT = 3;
    private static final int INV_START = 4;
    /**
     * INV_END is exclusive, so the 36 player slots run from 4 to 39 and backpack slots appended
     * later start at 40 or after.
     */
    private static final int INV_END = 40;

    @Shadow
    protected abstract boolean isSmeltable(ItemStack stack);

    @Shadow
    public abstract boolean isFuel(ItemStack stack);

    /**
     * The mixin class isn't typed as a menu, so this casts through Object to reach the slot list
     * of the instance it is applied to.
     */
    private List<Slot> ediblebackpacks$slots() {
        return ((AbstractContainerMenu) (Object) this).slots;
    }

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;Lnet/minecraft/world/inventory/ContainerData;)V",
            at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(int containerId, Inventory playerInventory, Container container,
            ContainerData data, CallbackInfo ci) {
        // Runs at TAIL so the appended backpack slots come after all 40 of the menu's own slots.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void ediblebackpacks$quickMove(Player player, int index, CallbackInfoReturnable<ItemStack> cir) {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        List<Slot> slots = ediblebackpacks$slots();
        // A result click returns here either way; takeResult gives null only when the layout has
        // no backpack after the inventory or the result slot is empty, and then the menu's own
        // code handles it.
        if (index == RESULT) {
            ItemStack result = ediblebackpacks$takeResult(player, slots, accessor);
            if (result != null) {
                cir.setReturnValue(result);
            }
            return;
        }
        // Stacks leaving a backpack slot go to the inputs (0 and 1) if smeltable, else to the fuel
        // slot if fuel, else nowhere; a null result lets the menu's own code run.
        ItemStack result = WorkstationQuickMove.fromBackpack(slots, accessor::ediblebackpacks$invokeMoveItemStackTo, index,
                INV_START, INV_END, stack -> {
                    if (isSmeltable(stack)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 0, FUEL, false);
                    }
                    if (isFuel(stack)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, FUEL, RESULT, false);
                    }
                    return false;
                });
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

    private static ItemStack ediblebackpacks$takeResult(Player player, List<Slot> slots,
            AbstractContainerMenuAccessor accessor) {
        // A start below 40, including -1 for no backpack slots, doesn't match the expected layout,
        // so the menu's own code keeps the click.
        if (BackpackQuickMove.backpackStart(slots) < INV_END) {
            return null;
        }
        Slot slot = slots.get(RESULT);
        if (slot == null || !slot.hasItem()) {
            return null;
        }
        ItemStack inSlot = slot.getItem();
        // inSlot is shrunk in place, so the copy is kept both for onQuickCraft and as the returned
        // stack.
        ItemStack original = inSlot.copy();
        // The fallback fills the inventory from its end (reverse flag true); returning EMPTY when
        // nothing fits still cancels the menu's own move.
        if (!WorkstationQuickMove.moveResult(slots, inSlot, INV_START, INV_END,
                stack -> accessor.ediblebackpacks$invokeMoveItemStackTo(stack, INV_START, INV_END, true))) {
            return ItemStack.EMPTY;
        }
        slot.onQuickCraft(inSlot, original);
        if (inSlot.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // An unchanged count means nothing moved; EMPTY tells the caller's shift-click loop to
        // stop.
        if (inSlot.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, inSlot);
        return original;
    }

    // When the original shift-click moved nothing, try the backpack instead.
    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true)
    private void ediblebackpacks$overflowIntoBackpack(Player player, int index,
            CallbackInfoReturnable<ItemStack> cir) {
        // A non-empty return means the menu already moved something, so the backpack is only a
        // fallback.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(ediblebackpacks$slots(),
                accessor::ediblebackpacks$invokeMoveItemStackTo, index, RESULT, INV_END);
        if (moved != null) {
            cir.setReturnValue(moved);
        }
    }
}
