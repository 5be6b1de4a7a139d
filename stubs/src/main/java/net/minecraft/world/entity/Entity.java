// Stand-in for Minecraft's entity: position, motion, rotation and a plain ground check without collision.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final float width, height;
    private double x, y, z;
    public double xOld, yOld, zOld;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean onGround, noGravity, sprinting;
    public boolean noPhysics;
    public double fallDistance;
    public Entity vehicle;
    private Level level;

    protected Entity(String name, float width, float height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }

    public void setPos(double x, double y, double z) {
        this.x = xOld = x;
        this.y = yOld = y;
        this.z = zOld = z;
    }

    public void setOldPosAndRot() {
        xOld = x;
        yOld = y;
        zOld = z;
    }

    public Vec3 position() { return new Vec3(x, y, z); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    /**
     * Eyes at 0.85 of height for every entity; Minecraft puts a standing player's eyes at 1.62,
     * not the 1.53 this gives.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + height * 0.85, z); }

    public Vec3 getEyePosition(float partialTick) {
        return new Vec3(xOld + (x - xOld) * partialTick, yOld + (y - yOld) * partialTick + height * 0.85, zOld + (z - zOld) * partialTick);
    }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public Component getName() { return Component.literal(name); }
    public UUID getUUID() { return uuid; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isPassenger() { return vehicle != null; }
    /**
     * Always true here; Minecraft's turns false once the entity is removed.
     */
    public boolean isAlive() { return true; }
    public boolean isSpectator() { return false; }

    private boolean water(double atY) {
        return level != null && level.getBlockState(BlockPos.containing(x, atY, z)).getFluidState().is(FluidTags.WATER);
    }

    /**
     * Tests one block at the feet, unlike Minecraft, which tests the fluid the bounding box
     * touches.
     */
    public boolean isInWater() { return water(y); }
    public boolean isUnderWater() { return water(y + height * 0.85); }

    public float distanceTo(Entity other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** Moves by the given amount; without noPhysics it lands on a solid block, or on a fluid it can stand on. */
    public void move(MoverType type, Vec3 movement) {
        x += movement.x;
        y += movement.y;
        z += movement.z;
        if (noPhysics || level == null) {
            onGround = false;
            return;
        }
        // Looks only at the block under the feet, with no wall, ceiling or step-up collision as in
        // Minecraft.
        BlockState below = level.getBlockState(BlockPos.containing(x, y - 1e-3, z));
        boolean stand = below.getBlock().solid
                || (this instanceof LivingEntity living && living.canStandOnFluid(below.getFluidState()));
        if (stand && movement.y <= 0) {
            y = Math.floor(y - 1e-3) + 1;
            onGround = true;
            fallDistance = 0;
            deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
        } else {
            onGround = false;
            if (movement.y < 0) fallDistance -= movement.y;
        }
    }
}
