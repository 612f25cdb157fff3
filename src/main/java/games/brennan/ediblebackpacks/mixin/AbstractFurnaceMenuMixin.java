/*
 * Extends furnace-type menus with the backpack: backpack slots are appended after the constructor,
 * and quickMoveStack gains three hooks. At its head, clicks on backpack slots are taken over by
 * fromBackpack, which sends smeltables to the input slot and fuel to the fuel slot. At its return,
 * a click that vanilla left unmoved is pushed into the backpack. Its first moveItemStackTo call,
 * when it targets the whole inventory in reverse, goes through moveResult. The constants give the
 * slot layout these calls rely on.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractFurnaceMenu.class)
public abstract class AbstractFurnaceMenuMixin {
    /**
     * Slot indices: input 0, fuel 1, result 2, player inventory 3 up to INV_END, exclusive.
     */
    private static final int INPUT = 0;
    private static final int FUEL = 1;
    private static final int RESULT = 2;
    private static final int INV_START = 3;
    private static final int INV_END = 39;

    /**
     * The furnace's own checks, reused to route backpack stacks to input or fuel.
     */
    @Shadow
    protected abstract boolean canSmelt(ItemStack stack);

    @Shadow
    protected abstract boolean isFuel(ItemStack stack);

    /**
     * Runs at TAIL so the backpack slots are appended after every vanilla slot and the indices
     * above stay valid.
     */
    @Inject(
            method = "<init>(Lnet/minecraft/world/inventory/MenuType;Lnet/minecraft/world/item/crafting/RecipeType;Lnet/minecraft/world/inventory/RecipeBookType;ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/Container;Lnet/minecraft/world/inventory/ContainerData;)V",
            at = @At("TAIL")
    )
    private void ediblebackpacks$addBackpackSlots(
            MenuType<?> menuType,
            RecipeType<?> recipeType,
            RecipeBookType recipeBookType,
            int containerId,
            Inventory playerInventory,
            Container container,
            ContainerData data,
            CallbackInfo ci
    ) {
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    /**
     * At HEAD so a backpack click is settled before vanilla's own code runs; a null result lets
     * vanilla go on.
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
        var menu = (AbstractFurnaceMenu) (Object) this;
        ItemStack result = WorkstationQuickMove.fromBackpack(
                menu.slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo,
                index,
                INV_START,
                INV_END,
                stack -> {
                    // Smeltables are tried first, so an item that also burns goes to the input;
                    // each range covers one slot, e.g. INPUT to FUEL is slot 0 only.
                    if (canSmelt(stack)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, INPUT, FUEL, false);
                    } else if (isFuel(stack)) {
                        return accessor.ediblebackpacks$invokeMoveItemStackTo(stack, FUEL, RESULT, false);
                    }
                    return false;
                }
        );
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

    // when vanilla moved nothing, the clicked stack is pushed into the backpack instead.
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
        // A non-empty return means vanilla moved something, so the backpack is left alone; RESULT
        // is passed so that slot is never emptied this way.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        var menu = (AbstractFurnaceMenu) (Object) this;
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
                    target = "Lnet/minecraft/world/inventory/AbstractFurnaceMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"
            )
    )
    private boolean ediblebackpacks$resultIntoBackpack(
            AbstractFurnaceMenu self,
            ItemStack stack,
            int from,
            int to,
            boolean reverse,
            Operation<Boolean> original
    ) {
        // Only the reverse move over the whole inventory goes through moveResult, with the
        // original call as its vanilla step; other arguments pass straight through.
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
