// Stand-in for Minecraft's hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public class Monster extends LivingEntity implements Enemy {
    public Monster(String name) { super(name, 0.6f, 1.95f, 20f); }
}
