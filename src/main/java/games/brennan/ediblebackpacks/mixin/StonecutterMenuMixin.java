package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.WorkstationQuickMove;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.StonecutterMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Shift-click support for the stonecutter: stonecutting inputs can be moved from backpack slots into the
 * single input slot, and results and overflow can be moved into the backpack.
 */
@Mixin(StonecutterMenu.class)
public abstract class StonecutterMenuMixin {

    /**
     * Vanilla stonecutter layout: slot 0 is the input, 1 the result, and 2 up to 38 (exclusive)
     * the 36 player inventory slots.
     */
    private static final int RESULT = 1;
    private static final int INV_START = 2;
    private static final int INV_END = 38;

    @Shadow
    @Final
    private Level level;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(int containerId, Inventory playerInventory,
            ContainerLevelAccess access, CallbackInfo ci) {
        // Appending at TAIL puts backpack slots after all vanilla slots, so the indices above stay
        // valid.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    /** Only items with a stonecutting recipe are moved from the backpack into the input slot. */
    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void ediblebackpacks$quickMoveFromBackpack(Player player, int index,
            CallbackInfoReturnable<ItemStack> cir) {
        var accessor = (AbstractContainerMenuAccessor) this;
        // The && short-circuits, so nothing moves into input slot 0 unless the stack has a
        // stonecutting recipe.
        ItemStack result = WorkstationQuickMove.fromBackpack(
                ((StonecutterMenu) (Object) this).slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo, index, INV_START, INV_END,
                s -> level.getRecipeManager()
                        .getRecipeFor(RecipeType.STONECUTTING, new SingleRecipeInput(s), level)
                        .isPresent()
                        && accessor.ediblebackpacks$invokeMoveItemStackTo(s, 0, 1, false),
                true);
        // A null result means this was not a backpack slot, and vanilla's handling runs unchanged.
        if (result != null) {
            cir.setReturnValue(result);
        }
    }

    /** Overflow into the backpack, only when vanilla's move returned an empty stack. */
    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true)
    private void ediblebackpacks$overflowIntoBackpack(Player player, int index,
            CallbackInfoReturnable<ItemStack> cir) {
        // Vanilla's move returns a non-empty stack when it moved something; only an empty return
        // is handled here.
        if (!cir.getReturnValue().isEmpty()) {
            return;
        }
        var accessor = (AbstractContainerMenuAccessor) this;
        // Only the result slot is left out; the input slot overflows like an inventory slot.
        ItemStack moved = WorkstationQuickMove.overflowIntoBackpack(
                ((StonecutterMenu) (Object) this).slots,
                accessor::ediblebackpacks$invokeMoveItemStackTo, index,
                RESULT, INV_END);
        if (moved != null) {
            cir.setReturnValue(moved);
        }
    }

    /** Lets the recipe result's move into the player inventory also use the backpack. */
    @WrapOperation(method = "quickMoveStack", at = @At(value = "INVOKE", ordinal = 0,
            target = "Lnet/minecraft/world/inventory/StonecutterMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"))
    private boolean ediblebackpacks$resultIntoBackpack(StonecutterMenu self, ItemStack stack, int from, int to,
            boolean reverse, Operation<Boolean> original) {
        // Ordinal 0 alone could match more than the result's move; only a reversed move into
        // exactly the player inventory range is redirected. Every other call passes through
        // untouched.
        if (from == INV_START && to == INV_END && reverse) {
            return WorkstationQuickMove.moveResult(self.slots, stack, INV_START, INV_END,
                    s -> original.call(self, s, from, to, reverse));
        }
        return original.call(self, stack, from, to, reverse);
    }
}
