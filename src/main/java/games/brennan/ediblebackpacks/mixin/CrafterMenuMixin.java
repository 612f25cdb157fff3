/*
 * Extends the crafter menu with the backpack: slots are appended after construction, backpack
 * clicks go first to slots 0 to 8 and then the inventory, and clicks vanilla left unmoved are
 * pushed into the backpack. No moveItemStackTo call is wrapped here.
 */
package games.brennan.ediblebackpacks.mixin;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.CrafterMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CrafterMenu.class)
public abstract class CrafterMenuMixin {
    /**
     * -1 matches no slot, so overflowIntoBackpack skips no index below INV_END.
     */
    private static final int RESULT = -1;
    /**
     * Player inventory runs from 9 up to INV_END, exclusive.
     */
    private static final int INV_START = 9;
    private static final int INV_END = 45;

    /**
     * The shadowed field gives the constructor hook its player, since that injection captures no
     * constructor arguments.
     */
    @Shadow
    @Final
    private Player player;

    /**
     * The target names no descriptor, so the constructor is matched by name alone, and the hook
     * runs at its tail.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(CallbackInfo ci) {
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, player);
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
        var menu = (CrafterMenu) (Object) this;
        // Inputs are slots 0 up to INV_START; true sends any leftover on to the inventory.
        ItemStack result = WorkstationQuickMove.fromBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                INV_START,
                INV_END,
                stack -> accessor.ediblebackpacks$invokeMoveItemStackTo(stack, 0, INV_START, false),
                true
        );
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
        // A non-empty return means vanilla moved something.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (CrafterMenu) (Object) this;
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
