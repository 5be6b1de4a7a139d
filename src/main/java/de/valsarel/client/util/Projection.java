package de.valsarel.client.util;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector4f;

/** Manual world-to-screen projection. Uses
 *  Camera.getViewRotationProjectionMatrix() when available. Fallback:
 *  perspective * (rotation.conjugate) built from the camera. */
public final class Projection {
    private Projection() {}

    /** Returns {screenX, screenY, viewW} or null if behind camera/failed. */
    public static float[] project(Vec3 world, GuiGraphicsExtractor g) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.gameRenderer == null || mc.getWindow() == null) return null;
        Camera cam = mc.gameRenderer.getMainCamera();
        Vec3 cp = cam.position();
        Vector4f p = new Vector4f((float) (world.x - cp.x),
                (float) (world.y - cp.y), (float) (world.z - cp.z), 1f);
        Matrix4f m = matrix(cam);
        m.transform(p);
        if (p.w <= 1e-4f) return null; // behind the camera plane
        float nx = p.x / p.w, ny = p.y / p.w;
        float sx = (nx * 0.5f + 0.5f) * g.guiWidth();
        float sy = (1f - (ny * 0.5f + 0.5f)) * g.guiHeight();
        return new float[]{sx, sy, p.w};
    }

    private static Matrix4f matrix(Camera cam) {
        try {
            return cam.getViewRotationProjectionMatrix(new Matrix4f());
        } catch (Throwable ignored) {
            Minecraft mc = Minecraft.getInstance();
            float fov = cam.getFov();
            float fovRad = fov > 3.2f ? (float) Math.toRadians(fov) : fov; // values above ~pi are taken as degrees
            float aspect = (float) mc.getWindow().getWidth() / Math.max(1,
                    mc.getWindow().getHeight());
            Matrix4f proj = new Matrix4f().perspective(fovRad, aspect, 0.05f, 1000f);
            Matrix4f view = new Matrix4f().rotation(
                    cam.rotation().conjugate(new Quaternionf()));
            return proj.mul(view);
        }
    }
}
