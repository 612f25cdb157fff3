/*
 * Adds the backpack's slots to every ItemCombinerMenu subclass and hooks its shift-click handling
 * the same way the fixed-layout workstation mixins do. The difference is that every index is
 * computed at call time from the subclass's getResultSlot(). A HEAD hook sends clicks to
 * WorkstationQuickMove.fromBackpack using the menu's own input checks. A wrap on the first
 * moveItemStackTo call reroutes the reversed move of the result into the player range through
 * moveResult. A RETURN hook lets overflowIntoBackpack replace an empty vanilla result.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ItemCombinerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@link ItemCombinerMenu} (anvil / smithing table) treat the embedded backpack as part of the player's
 * inventory: the backpack slots are appended, a shift-click on the result slot is routed through the backpack-aware
 * result move, and a shift-click from a backpack slot tries moving the stack into the input slots.
 * <p>
 * The input/result slot indices vary between subclasses, so all indices are read from the combiner's
 * {@code getResultSlot()}. Player slots occupy {@code [resultSlot + 1, resultSlot + 37)}.
 */
@Mixin(ItemCombinerMenu.class)
public abstract class ItemCombinerMenuMixin {

    /**
     * These 36 slots (27 main and 9 hotbar) are added to invStart to give the exclusive end of the
     * player range, which is also the first backpack index.
     */
    private static final int PLAYER_SLOTS = 27 + 9;

    /**
     * The shadowed methods run the concrete menu's own implementations, so each subclass's slot
     * layout and placement rules apply.
     */
    @Shadow public abstract int getResultSlot();

    @Shadow protected abstract boolean canMoveIntoInputSlots(ItemStack stack);

    /**
     * Gives the first slot of the range used for the backpack input move; that range ends just
     * before the result slot.
     */
    @Shadow public abstract int getSlotToQuickMoveTo(ItemStack stack);

    @Inject(method = "<init>", at = @At("TAIL")) private void ediblebackpacks$addBackpackSlots(
      @Nullable MenuType<?> type,
      int containerId,
      Inventory playerInventory,
      ContainerLevelAccess access,
      CallbackInfo ci)
    {
        // Appending at the tail leaves the vanilla indices unchanged, so invStart + PLAYER_SLOTS
        // is where the backpack begins.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    private int ediblebackpacks$invStart()
    {
        // The player slots come directly after the result slot; for example, a result slot of 2
        // gives a player range of [3, 39).
        return getResultSlot() + 1;
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true) private void ediblebackpacks$quickMoveFromBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        int invStart = ediblebackpacks$invStart();
        ItemStack result = WorkstationQuickMove.fromBackpack(
          ((ItemCombinerMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          invStart,
          invStart + PLAYER_SLOTS,
          clicked -> canMoveIntoInputSlots(clicked)
                     && accessor.ediblebackpacks$invokeMoveItemStackTo(clicked, getSlotToQuickMoveTo(clicked),
                                                                       getResultSlot(), false));
        // A non-null helper result becomes the return value, and vanilla's body is skipped.
        if (result != null) cir.setReturnValue(result);
    }

    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true) private void ediblebackpacks$overflowIntoBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        // The overflow step runs only when vanilla returned an empty stack.
        if (!cir.getReturnValue().isEmpty()) return;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
          ((ItemCombinerMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          getResultSlot(),
          ediblebackpacks$invStart() + PLAYER_SLOTS);
        if (moved != null) cir.setReturnValue(moved);
    }

    @WrapOperation(method = "quickMoveStack",
                   at = @At(value = "INVOKE", ordinal = 0,
                            target = "Lnet/minecraft/world/inventory/ItemCombinerMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"))
    private boolean ediblebackpacks$resultIntoBackpack(
      ItemCombinerMenu self,
      ItemStack stack,
      int from,
      int to,
      boolean reverse,
      Operation<Boolean> original)
    {
        int invStart = ediblebackpacks$invStart();
        // The check is made against the computed bounds; with a result slot of 2, only the call
        // (3, 39, true) is rerouted, and any other call goes straight to vanilla.
        if (from == invStart && to == invStart + PLAYER_SLOTS && reverse) {
            // Since from and to have just been checked against the player range, they can be
            // passed on unchanged as its bounds.
            return WorkstationQuickMove.moveResult(self.slots, stack, from, to,
                                                   s -> original.call(self, s, from, to, reverse));
        }
        return original.call(self, stack, from, to, reverse);
    }

}
