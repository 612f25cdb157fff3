package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's Player: an inventory, and dropping stacks into the world. */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The entity stays at the origin and is never added to the level, and an empty stack still
     * yields one, where the game returns null.
     */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        return new ItemEntity(level(), 0, 0, 0, stack);
    }
}
