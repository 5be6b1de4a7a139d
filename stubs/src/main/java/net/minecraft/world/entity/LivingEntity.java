// Stand-in for Minecraft's living entity: health, attributes, hands and the jump and fluid rules.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.FluidState;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final float maxHealth;
    private float health;
    public boolean usingItem;
    public int swings;

    protected LivingEntity(String name, float width, float height, float maxHealth) {
        super(name, width, height);
        this.maxHealth = health = maxHealth;
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = health; }
    public float getMaxHealth() { return maxHealth; }
    @Override public boolean isAlive() { return health > 0; }
    public boolean isDeadOrDying() { return health <= 0; }
    /**
     * Never climbing here; Minecraft checks for ladders and vines at the feet.
     */
    public boolean onClimbable() { return false; }
    public boolean isUsingItem() { return usingItem; }
    public float getSpeed() { return 0.1f; }
    public void swing(InteractionHand hand) { swings++; }
    /**
     * Always empty in this stub; Minecraft returns the held equipment.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return ItemStack.EMPTY; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    protected float getJumpPower() { return 0.42f; }

    public boolean canStandOnFluid(FluidState fluid) { return false; }
}
