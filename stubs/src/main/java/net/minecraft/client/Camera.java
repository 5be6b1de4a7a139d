// Stand-in for Minecraft's camera: at the camera entity's eyes, turned as it looks, 70 degrees wide.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public void update(DeltaTracker delta) {
        entity = Minecraft.getInstance().player;
        if (entity == null) return;
        // The view is always first person at the player's eyes, while Minecraft's camera can also
        // use third-person views and follow an entity other than the player.
        rotation.rotationYXZ((float) (Math.PI - Math.toRadians(entity.getYRot())), (float) -Math.toRadians(entity.getXRot()), 0f);
        Vec3 eye = entity.getEyePosition(getCameraEntityPartialTicks(delta));
        setPosition(eye.x, eye.y, eye.z);
    }

    protected void setPosition(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }
    public Quaternionf rotation() { return rotation; }
    public Entity entity() { return entity; }
    public float getFov() { return 70f; }
    public float getCameraEntityPartialTicks(DeltaTracker delta) { return delta.getGameTimeDeltaPartialTick(true); }

    public Matrix4f getViewRotationProjectionMatrix(Matrix4f dest) {
        Window w = Minecraft.getInstance().getWindow();
        return dest.setPerspective((float) Math.toRadians(getFov()), (float) w.getWidth() / w.getHeight(), 0.05f, 1000f)
                .rotate(rotation.conjugate(new Quaternionf()));
    }
}
