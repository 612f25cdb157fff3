package games.brennan.ediblebackpacks.mixin;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Reaches the menu's protected slot methods: the shift-click helpers move stacks with vanilla's
 * moveItemStackTo, and the appender adds the backpack's slots and data slots.
 */
@Mixin(AbstractContainerMenu.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("moveItemStackTo")
    boolean ediblebackpacks$invokeMoveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection);

    @Invoker("addSlot")
    Slot ediblebackpacks$invokeAddSlot(Slot slot);

    @Invoker("addDataSlot")
    DataSlot ediblebackpacks$invokeAddDataSlot(DataSlot dataSlot);
}
