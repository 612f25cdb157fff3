/*
 * Wraps the Inventory.add call inside ItemEntity.playerTouch so a touched item stack passes
 * through the backpack pickup logic. The vanilla add is handed on as a callback, letting the
 * pickup code call it with whatever stack it chooses, and the boolean it returns takes the place
 * of add's result in playerTouch.
 */
package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.storage.BackpackPickup;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Routes a picked-up stack through the backpack's auto-collect before and after the inventory takes it. */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin {
    @WrapOperation(
            method = "playerTouch",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/player/Inventory;add(Lnet/minecraft/world/item/ItemStack;)Z"
            )
    )
    private boolean ediblebackpacks$collectIntoBackpack(Inventory inventory, ItemStack stack, Operation<Boolean> original) {
        return BackpackPickup.collect(inventory.player, stack, s -> original.call(inventory, s));
    }
}
