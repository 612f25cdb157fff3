/*
 * Adds the backpack's slots to the loom menu and hooks shift-clicks at three points. A HEAD hook
 * sends clicks to WorkstationQuickMove.fromBackpack, which is given a move into the three input
 * slots. A non-null result from the helper skips vanilla. A wrap on the first moveItemStackTo call
 * in quickMoveStack reroutes the reversed move of the result into the player range through
 * moveResult. A RETURN hook lets overflowIntoBackpack replace an empty vanilla result. The
 * constants rely on the backpack slots being appended after all vanilla slots.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@link LoomMenu} treat the embedded backpack as part of the player's inventory: the backpack slots are
 * appended, a shift-click from a backpack slot first tries the input slots, and a shift-click on the result slot is
 * routed through the backpack-aware result move.
 * <p>
 * Slot layout after the backpack slots are appended: 0 banner, 1 dye, 2 pattern, 3 result, 4–30 main inventory,
 * 31–39 hotbar, 40 onward backpack.
 */
@Mixin(LoomMenu.class)
public abstract class LoomMenuMixin {

    /**
     * The result index is passed to the overflow helper and also ends the input range [0, 3) for
     * backpack clicks.
     */
    private static final int RESULT = 3;
    private static final int INV_START = 4;
    /**
     * This is the exclusive end of the player range (4 + 36 = 40), and it is also the index of the
     * first backpack slot.
     */
    private static final int INV_END = 40;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(int containerId, Inventory playerInventory, ContainerLevelAccess access, CallbackInfo ci) {
        // Appending at the constructor's tail leaves indices 0–39 as vanilla set them, which the
        // constants depend on.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true) private void ediblebackpacks$quickMoveFromBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack result = WorkstationQuickMove.fromBackpack(
          ((LoomMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          INV_START,
          INV_END,
          clicked -> accessor.ediblebackpacks$invokeMoveItemStackTo(clicked, 0, RESULT, false),
          true);
        // A non-null stack means the helper handled the click; it is returned, and vanilla's body
        // is skipped.
        if (result != null) cir.setReturnValue(result);
    }

    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true) private void ediblebackpacks$overflowIntoBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        // The overflow step runs only when vanilla returned an empty stack, and a non-null result
        // from it replaces that empty stack.
        if (!cir.getReturnValue().isEmpty()) return;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
          ((LoomMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          RESULT,
          INV_END);
        if (moved != null) cir.setReturnValue(moved);
    }

    @WrapOperation(method = "quickMoveStack",
                   at = @At(value = "INVOKE", ordinal = 0,
                            target = "Lnet/minecraft/world/inventory/LoomMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"))
    private boolean ediblebackpacks$resultIntoBackpack(
      LoomMenu self,
      ItemStack stack,
      int from,
      int to,
      boolean reverse,
      Operation<Boolean> original)
    {
        // Only a reversed move over the full player range [4, 40) is rerouted; any other arguments
        // are passed to vanilla unchanged.
        if (from == INV_START && to == INV_END && reverse) {
            return WorkstationQuickMove.moveResult(self.slots, stack, INV_START, INV_END,
                                                   s -> original.call(self, s, from, to, reverse));
        }
        return original.call(self, stack, from, to, reverse);
    }

}
