/*
 * Extends the brewing stand menu with the backpack: slots are appended after construction,
 * backpack clicks are sent to the stand by fromBackpack at the head of quickMoveStack, and clicks
 * vanilla left unmoved are pushed into the backpack at its return. No moveItemStackTo call is
 * wrapped here.
 */
package games.brennan.ediblebackpacks.mixin;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.BrewingStandMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BrewingStandMenu.class)
public abstract class BrewingStandMenuMixin {
    /**
     * -1 matches no slot index, so overflowIntoBackpack excludes nothing.
     */
    private static final int RESULT = -1;
    /**
     * Player inventory spans 5 up to INV_END, exclusive, after the five stand slots.
     */
    private static final int INV_START = 5;
    private static final int INV_END = 41;

    @Inject(
            method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;Lnet/minecraft/world/inventory/ContainerData;)V",
            at = @At("TAIL")
    )
    private void ediblebackpacks$addBackpackSlots(
            int containerId,
            Inventory playerInventory,
            Container container,
            ContainerData data,
            CallbackInfo ci
    ) {
        // Appended at TAIL so the stand's slot indices stay unchanged.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    /**
     * At HEAD, a backpack click is settled before vanilla runs.
     */
    @Inject(
            method = "quickMoveStack",
            at = @At("HEAD"),
            cancellable = true
    )
    private void ediblebackpacks$quickMoveFromBackpack(
            Player player,
            int index,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (BrewingStandMenu) (Object) this;
        // restToInventory is false, so the inventory is tried only when the stand took nothing
        // from the stack.
        ItemStack result = WorkstationQuickMove.fromBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                INV_START,
                INV_END,
                stack -> {
                    // Tries slot 4, then slot 3, then slots 0 to 2, each only while items remain;
                    // |= keeps true once any step moved something.
                    boolean moved = accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 4, 5, false);
                    if (!stack.isEmpty()) moved |= accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 3, 4, false);
                    if (!stack.isEmpty()) moved |= accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 0, 3, false);
                    return moved;
                },
                false
        );
        // null leaves indices outside the backpack to vanilla. The moved stack is not returned:
        // reporting EMPTY ends the shift-click after this single move, so the leftover stays put.
        if (result != null) {
            cir.setReturnValue(ItemStack.EMPTY);
        }
    }

    // when vanilla moved nothing, the clicked stack is pushed into the backpack instead;
    // the stand has no result slot to skip.
    @Inject(
            method = "quickMoveStack",
            at = @At("RETURN"),
            cancellable = true
    )
    private void ediblebackpacks$overflowIntoBackpack(
            Player player,
            int index,
            CallbackInfoReturnable<ItemStack> cir
    ) {
        // A non-empty return means vanilla moved something, so the backpack is left alone.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (BrewingStandMenu) (Object) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                RESULT,
                INV_END
        );
        if (moved != null) cir.setReturnValue(moved);
    }
}
