/*
 * Extends the crafting table menu with the backpack: slots are appended after construction,
 * backpack clicks are handled by fromBackpack before vanilla, and clicks vanilla left unmoved are
 * pushed into the backpack. The first moveItemStackTo call in quickMoveStack runs through
 * moveResult, so a produced stack can top up and fill backpack slots as well as the inventory.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CraftingMenu.class)
public abstract class CraftingMenuMixin {
    /**
     * RESULT is slot 0, the grid 1 to 9, and the player inventory 10 up to INV_END, exclusive.
     */
    private static final int RESULT = 0;
    private static final int GRID_START = 1;
    private static final int INV_START = 10;
    private static final int INV_END = 46;

    @Inject(
            method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V",
            at = @At("TAIL")
    )
    private void ediblebackpacks$addBackpackSlots(
            int containerId,
            Inventory playerInventory,
            ContainerLevelAccess access,
            CallbackInfo ci
    ) {
        // At TAIL, so every vanilla index above stays in place.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    /**
     * At HEAD, so a backpack click never reaches vanilla's code; null lets vanilla handle other
     * indices.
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
        var menu = (CraftingMenu) (Object) this;
        // a backpack stack fills the crafting grid first; what is left goes to the inventory.
        ItemStack result = WorkstationQuickMove.fromBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                INV_START,
                INV_END,
                stack -> accessor.ediblebackpacks$invokeMoveItemStackTo(stack, GRID_START, INV_START, false)
        );
        // A non-null result, including EMPTY, cancels vanilla's quickMoveStack.
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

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
        // A non-empty return means vanilla moved something, so nothing is pushed.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (CraftingMenu) (Object) this;
        // RESULT is passed so slot 0 is never pushed into the backpack here.
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                RESULT,
                INV_END
        );
        if (moved != null) cir.setReturnValue(moved);
    }

    /**
     * Wraps only the first moveItemStackTo call in quickMoveStack.
     */
    @WrapOperation(
            method = "quickMoveStack",
            at = @At(
                    value = "INVOKE",
                    ordinal = 0,
                    target = "Lnet/minecraft/world/inventory/CraftingMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
            )
    )
    private boolean ediblebackpacks$resultIntoBackpack(
            CraftingMenu self,
            ItemStack stack,
            int from,
            int to,
            boolean reverse,
            Operation<Boolean> original
    ) {
        // only the reverse move into the whole player inventory is redirected.
        if (from == INV_START && to == INV_END && reverse) {
            // moveResult receives the original call as its vanilla step, which runs with the same
            // bounds and direction.
            return WorkstationQuickMove.moveResult(
                    self.slots,
                    stack,
                    INV_START,
                    INV_END,
                    s -> original.call(self, s, from, to, reverse)
            );
        }
        // Any other move passes through unchanged.
        return original.call(self, stack, from, to, reverse);
    }
}
