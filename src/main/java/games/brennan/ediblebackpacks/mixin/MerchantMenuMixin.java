package games.brennan.ediblebackpacks.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import games.brennan.ediblebackpacks.menu.BackpackSlotAppender;
import games.brennan.ediblebackpacks.menu.MerchantPayment;
import games.brennan.ediblebackpacks.menu.MerchantQuickMove;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantContainer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Treats the embedded backpack as part of the player's inventory in {@link MerchantMenu} (villager trading), and lets
 * the payment for the selected offer be topped up from the backpack; anything left in the payment slots on close is
 * returned to the player.
 * <p>
 * Slot layout after the backpack slots are appended: 0–1 payment, 2 result, 3–29 main inventory, 30–38 hotbar,
 * 39 onward backpack.
 */
@Mixin(MerchantMenu.class)
public abstract class MerchantMenuMixin {

    /**
     * This is the container behind the payment and result slots, which the top-up fills.
     */
    @Shadow @Final private MerchantContainer tradeContainer;
    @Shadow public abstract MerchantOffers getOffers();

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/item/trading/Merchant;)V",
            at = @At("TAIL"))
    private void ediblebackpacks$addBackpackSlots(int containerId, Inventory playerInventory, Merchant trader, CallbackInfo ci) {
        // Appended at TAIL, so payment 0–1, result 2 and player slots 3–38 keep their vanilla
        // indices.
        BackpackSlotAppender.append((AbstractContainerMenuAccessor) this, playerInventory.player);
    }

    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true) private void ediblebackpacks$quickMoveFromBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        MerchantMenu self = (MerchantMenu) (Object) this;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        // Unlike the workstation helper, the merchant helper takes no inventory bounds or input
        // move, as it knows the merchant's slot layout itself.
        ItemStack result = MerchantQuickMove.fromBackpack(self.slots, accessor::ediblebackpacks$invokeMoveItemStackTo, index);
        if (result != null) cir.setReturnValue(result);
    }

    @Inject(method = "quickMoveStack", at = @At("RETURN"), cancellable = true) private void ediblebackpacks$overflowIntoBackpack(
      Player player,
      int index,
      CallbackInfoReturnable<ItemStack> cir)
    {
        MerchantMenu self = (MerchantMenu) (Object) this;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        ItemStack moved = MerchantQuickMove.overflowIntoBackpack(self.slots, accessor::ediblebackpacks$invokeMoveItemStackTo, index);
        // overflowIntoBackpack runs on every return, even after vanilla moved items. Only the
        // reported value is guarded: a non-empty vanilla return is kept.
        if (moved != null && cir.getReturnValue().isEmpty()) cir.setReturnValue(moved);
    }

    @WrapOperation(method = "quickMoveStack",
                   at = @At(value = "INVOKE", ordinal = 0,
                            target = "Lnet/minecraft/world/inventory/MerchantMenu;moveItemStackTo(Lnet/minecraft/world/item/ItemStack;IIZ)Z"))
    private boolean ediblebackpacks$resultIntoBackpack(
      MerchantMenu self,
      ItemStack stack,
      int from,
      int to,
      boolean reverse,
      Operation<Boolean> original)
    {
        // The inventory's start and exclusive end (3 and 39), so this matches only the reversed move
        // into the full player range.
        if (from == MerchantQuickMove.INV_START && to == MerchantQuickMove.INV_END && reverse) {
            return MerchantQuickMove.moveResult(self.slots, stack, s -> original.call(self, s, from, to, reverse));
        }
        return original.call(self, stack, from, to, reverse);
    }

    /** Returns whatever the player left in the payment slots when the trade window is closed by a live, connected player. */
    @Inject(method = "removed", at = @At("HEAD")) private void ediblebackpacks$returnPayment(Player player, CallbackInfo ci)
    {
        // Injected at HEAD, so a live, connected server player gets the payment back into the
        // player and backpack slots before vanilla's own handling runs. Other cases go straight to
        // vanilla.
        if (!(player instanceof ServerPlayer sp && sp.isAlive() && !sp.hasDisconnected())) return;
        AbstractContainerMenuAccessor accessor = (AbstractContainerMenuAccessor) this;
        MerchantQuickMove.returnPayment(((MerchantMenu) (Object) this).slots, accessor::ediblebackpacks$invokeMoveItemStackTo);
    }

    /** After the selected offer's payment has been moved in, top it up from the player's inventory and backpack. */
    @Inject(method = "tryMoveItems", at = @At("RETURN")) private void ediblebackpacks$payFromBackpack(int selected, CallbackInfo ci)
    {
        // This runs at RETURN, after vanilla has already moved what it could from the player
        // inventory.
        MerchantOffers offers = getOffers();
        // MerchantOffers is a list, so get() would throw for an index outside [0, size).
        if (selected < 0 || selected >= offers.size()) return;
        // The payment is topped up for the selected offer only.
        MerchantPayment.topUp(((MerchantMenu) (Object) this).slots, tradeContainer, offers.get(selected));
    }

}
