/*
 * Adds the backpack's slots to the enchanting menu and extends its shift-click handling in two
 * stages. A HEAD hook sends clicks to WorkstationQuickMove.fromBackpack along with a rule that
 * puts lapis in the lapis slot and other items in the item slot. When the helper reports a result,
 * the hook cancels the vanilla method. A RETURN hook runs only when vanilla returned an empty
 * stack, and lets WorkstationQuickMove.overflowIntoBackpack try the backpack. Every index constant
 * assumes the backpack slots come after all vanilla slots.
 */
package games.brennan.ediblebackpacks.mixin;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes {@link EnchantmentMenu} treat the embedded backpack as part of the player's inventory: the backpack slots are
 * appended, and shift-clicking from a backpack slot moves lapis lazuli into the lapis slot and other items into the
 * item slot.
 * <p>
 * Slot layout after the backpack slots are appended: 0 item slot, 1 lapis slot, 2–28 main inventory, 29–37 hotbar,
 * 38 onward backpack.
 */
@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

    /**
     * The enchanting menu has no result slot, so -1 is passed where the other menus pass their
     * result index, because no slot index can equal it.
     */
    private static final int RESULT = -1;
    private static final int INV_START = 2;
    /**
     * This is the exclusive end of the player range (2 + 27 + 9 = 38), and it is also the index of
     * the first backpack slot.
     */
    private static final int INV_END = 38;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("TAIL")) private void ediblebackpacks$addBackpackSlots(
      int containerId, Inventory playerInventory, ContainerLevelAccess access, CallbackInfo ci)
    {
        // Appending at the constructor's tail keeps vanilla's indices 0–37 unchanged, and the
        // constants above rely on that.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true) private void ediblebackpacks$quickMoveFromBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack result = WorkstationQuickMove.fromBackpack(
          ((EnchantmentMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          INV_START,
          INV_END,
          clicked -> {
              if (clicked.is(Items.LAPIS_LAZULI)) {
                  // The range [1, INV_START) holds only slot 1, so lapis can only go into the
                  // lapis slot.
                  return accessor.ediblebackpacks$invokeMoveItemStackTo(clicked, 1, INV_START, true);
              }
              Slot item = ((EnchantmentMenu) (Object) this).slots.get(0);
              // One item is placed, and only into an empty slot that accepts it; from a stack of 5
              // books, 1 goes in and 4 stay in the clicked slot.
              if (!item.hasItem() && item.mayPlace(clicked)) {
                  item.setByPlayer(clicked.copyWithCount(1));
                  clicked.shrink(1);
                  return true;
              }
              return false;
          },
          false);
        // A handled click returns EMPTY rather than the helper's stack, and setting a return value
        // also skips the vanilla body.
        if (result != null) cir.setReturnValue(ItemStack.EMPTY);
    }

    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true) private void ediblebackpacks$overflowIntoBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        // A non-empty vanilla result is kept as it is; only an empty result lets the backpack
        // overflow step try and replace it.
        if (!cir.getReturnValue().isEmpty()) return;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
          ((EnchantmentMenu) (Object) this).slots,
          accessor::ediblebackpacks$invokeMoveItemStackTo,
          index,
          RESULT,
          INV_END);
        if (moved != null) cir.setReturnValue(moved);
    }

}
