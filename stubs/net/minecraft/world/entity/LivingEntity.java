package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: health; it is dead at zero. */
public abstract class LivingEntity extends Entity {
    private float health = 20;

    protected LivingEntity(Level level) {
        super(level);
    }

    public void setHealth(float health) {
        this.health = health;
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0;
    }
}
