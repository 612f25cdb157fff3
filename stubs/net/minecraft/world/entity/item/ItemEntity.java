package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemEntity: a stack lying in the world, picked up by a touching player. */
public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /** As the game's: the player's inventory takes what it can, and an emptied entity is gone. */
    public void playerTouch(Player player) {
        if (!level().isClientSide && player.getInventory().add(getItem()) && getItem().isEmpty()) {
            discard();
        }
    }
}
