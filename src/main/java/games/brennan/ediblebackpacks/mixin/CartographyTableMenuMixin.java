/*
 * Extends the cartography table menu with the backpack: slots are appended after construction,
 * backpack clicks go to the table's input slots and then the inventory, and clicks vanilla left
 * unmoved are pushed into the backpack. The first moveItemStackTo call in quickMoveStack, when it
 * covers the whole inventory in reverse, runs through moveResult so produced stacks can also land
 * in the backpack.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CartographyTableMenu.class)
public abstract class CartographyTableMenuMixin {
    /**
     * RESULT marks slot 2, which overflow skips and which bounds the second input range; the
     * inventory runs from 3 up to 39, exclusive.
     */
    private static final int RESULT = 2;
    private static final int INV_START = 3;
    private static final int INV_END = 39;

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
        // At TAIL, so the table's own indices stay unchanged.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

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
        var menu = (CartographyTableMenu) (Object) this;
        // restToInventory true lets any part the table does not take continue into the inventory.
        ItemStack result = WorkstationQuickMove.fromBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                INV_START,
                INV_END,
                stack -> {
                    // Filled maps go to slot 0; paper, empty maps and glass panes go to slot 1
                    // only, since the range ends at RESULT; any other item moves nothing here.
                    if (stack.is(Items.FILLED_MAP)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 0, 1, false);
                    } else if (stack.is(Items.PAPER) || stack.is(Items.MAP) || stack.is(Items.GLASS_PANE)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 1, RESULT, false);
                    }
                    return false;
                },
                true
        );
        // null means the index is outside the backpack range, and vanilla handles the click.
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
        // A non-empty return means vanilla already moved something.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (CartographyTableMenu) (Object) this;
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                RESULT,
                INV_END
        );
        // The returned stack carries only the amount moved into the backpack.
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
                    target = "Lnet/minecraft/world/inventory/CartographyTableMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
            )
    )
    private boolean ediblebackpacks$resultIntoBackpack(
            CartographyTableMenu self,
            ItemStack stack,
            int from,
            int to,
            boolean reverse,
            Operation<Boolean> original
    ) {
        // Redirects only the reverse move over slots 3 to 38, handing moveResult the original call
        // as its vanilla step; any other move passes through unchanged.
        if (from == INV_START && to == INV_END && reverse) {
            return WorkstationQuickMove.moveResult(
                    self.slots,
                    stack,
                    INV_START,
                    INV_END,
                    s -> original.call(self, s, from, to, reverse)
            );
        }
        return original.call(self, stack, from, to, reverse);
    }
}
