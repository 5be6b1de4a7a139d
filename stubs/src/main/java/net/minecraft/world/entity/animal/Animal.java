// Stand-in for Minecraft's passive mob.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.LivingEntity;

public class Animal extends LivingEntity {
    public Animal(String name) { super(name, 0.9f, 1.4f, 10f); }
}
