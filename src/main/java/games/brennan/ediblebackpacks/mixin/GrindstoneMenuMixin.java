/*
 * Adds the backpack's slots to the grindstone menu and hooks shift-clicks at three points. A HEAD
 * hook sends clicks to WorkstationQuickMove.fromBackpack with a rule that fills the two inputs,
 * and it skips vanilla whenever the helper returns a stack. A wrap on the first moveItemStackTo
 * call in quickMoveStack reroutes a move of the result stack into the player range through
 * WorkstationQuickMove.moveResult. A RETURN hook then tries overflowIntoBackpack, but only when
 * vanilla returned an empty stack. The constants rely on the backpack slots being appended after
 * every vanilla slot.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@link GrindstoneMenu} treat the embedded backpack as part of the player's inventory: the backpack slots are
 * appended, a shift-click from a backpack slot tries the input slots first (unless both are already filled), and a
 * shift-click on the result slot is routed through the backpack-aware result move.
 * <p>
 * Slot layout after the backpack slots are appended: 0 input, 1 additional input, 2 result, 3–29 main inventory,
 * 30–38 hotbar, 39 onward backpack.
 */
@Mixin(GrindstoneMenu.class)
public abstract class GrindstoneMenuMixin {

    /**
     * The result index is passed to the overflow helper and also ends the input range [0, 2) used
     * by the backpack input move.
     */
    private static final int RESULT = 2;
    private static final int INV_START = 3;
    /**
     * This is the exclusive end of the player range (3 + 36 = 39), and it is also the first
     * backpack slot index.
     */
    private static final int INV_END = 39;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(int containerId, Inventory playerInventory, ContainerLevelAccess access, CallbackInfo ci) {
        // Appending at the tail keeps vanilla's indices 0–38 unchanged, so the constants above
        // stay valid.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true) private void ediblebackpacks$quickMoveFromBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack result = WorkstationQuickMove.fromBackpack(
          ((GrindstoneMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          INV_START,
          INV_END,
          clicked -> {
              NonNullList<Slot> slots = ((GrindstoneMenu) (Object) this).slots;
              // When both inputs are occupied, false is returned without trying a move.
              if (slots.get(0).hasItem() && slots.get(1).hasItem()) return false;
              // A forward move over [0, RESULT) tries input slot 0 before input slot 1.
              return accessor.ediblebackpacks$invokeMoveItemStackTo(clicked, 0, RESULT, false);
          },
          true);
        // A non-null stack means the helper handled the click; it becomes the return value, and
        // vanilla's body is skipped.
        if (result != null) cir.setReturnValue(result);
    }

    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true) private void ediblebackpacks$overflowIntoBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        // The overflow step runs only when vanilla returned an empty stack, and its non-null
        // result replaces that empty stack.
        if (!cir.getReturnValue().isEmpty()) return;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
          ((GrindstoneMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          RESULT,
          INV_END);
        if (moved != null) cir.setReturnValue(moved);
    }

    @WrapOperation(method = "quickMoveStack",
                   at = @At(value = "INVOKE", ordinal = 0,
                            target = "Lnet/minecraft/world/inventory/GrindstoneMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"))
    private boolean ediblebackpacks$resultIntoBackpack(
      GrindstoneMenu self,
      ItemStack stack,
      int from,
      int to,
      boolean reverse,
      Operation<Boolean> original)
    {
        // Only a reversed move over the whole player range [3, 39) is rerouted; any other
        // arguments reach vanilla unchanged.
        if (from == INV_START && to == INV_END && reverse) {
            return WorkstationQuickMove.moveResult(self.slots, stack, INV_START, INV_END,
                                                   s -> original.call(self, s, from, to, reverse));
        }
        return original.call(self, stack, from, to, reverse);
    }

}
