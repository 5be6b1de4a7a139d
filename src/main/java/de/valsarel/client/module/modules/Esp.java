package de.valsarel.client.module.modules;

import de.valsarel.client.module.Category;
import de.valsarel.client.module.Module;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.util.Projection;
import de.valsarel.client.util.R2D;
import de.valsarel.client.util.Theme;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Esp extends Module {

    private final BoolSetting players = add(new BoolSetting("Players", "Highlight players", true));
    private final BoolSetting monsters = add(new BoolSetting("Monsters", "Highlight hostile mobs", true));
    private final BoolSetting animals = add(new BoolSetting("Animals", "Highlight passive mobs", false));
    private final BoolSetting corners = add(new BoolSetting("Ecken", "Kastenecken statt vollem Rahmen", true));
    private final BoolSetting health = add(new BoolSetting("Health", "Show health bars", true));
    private final BoolSetting names = add(new BoolSetting("Namen", "Namen ueber dem Kasten anzeigen", true));
    private final ModeSetting colorMode = add(new ModeSetting("Color", "Accent color or color by type", "Type", "Type", "Accent"));
    private final NumberSetting range = add(new NumberSetting("Range", "Maximum distance", 96, 8, 256, 0));

    public Esp() {
        super("ESP", "Highlights entities through walls", Category.RENDER);
    }

    @Override
    public void onRender2D(GuiGraphicsExtractor graphics, float partialTicks) {
        if (mc().level == null || mc().player == null) return;
        for (Entity entity : mc().level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living) || living == mc().player || !living.isAlive()) continue;
            if (!typeEnabled(living)) continue;
            if (mc().player.distanceTo(living) > range.get()) continue;
            float[] box = screenRect(living, partialTicks, graphics);
            if (box == null) continue;
            int color = colorFor(living);
            float x = box[0];
            float y = box[1];
            float w = box[2] - box[0];
            float h = box[3] - box[1];
            if (w < 1 || h < 1) continue;
            if (corners.get()) {
                drawCorners(graphics, x, y, w, h, color);
            } else {
                R2D.outline(graphics, x, y, w, h, color);
            }
            if (health.get()) drawHealth(graphics, x, y, h, living);
            if (names.get()) drawName(graphics, x, y, w, living, color);
        }
    }

    private boolean typeEnabled(LivingEntity entity) {
        if (entity instanceof Player) return players.get();
        if (entity instanceof Monster) return monsters.get();
        if (entity instanceof Animal) return animals.get();
        return monsters.get() && entity instanceof Enemy;
    }

    private int colorFor(LivingEntity entity) {
        if (colorMode.is("Accent")) return Theme.accent();
        if (entity instanceof Player) return 0xFF63B3FF;
        if (entity instanceof Monster) return 0xFFFF5C5C;
        if (entity instanceof Animal) return 0xFF7BE38B;
        return 0xFFD9D9E4;
    }

    /** Projects the entity's axis aligned bounding box onto the screen. Returns {x1, y1, x2, y2} or null. */
    private float[] screenRect(Entity entity, float partialTicks, GuiGraphicsExtractor graphics) {
        Vec3 position = entity.position();
        double interpX = Mth.lerp(partialTicks, entity.xOld, position.x) - position.x;
        double interpY = Mth.lerp(partialTicks, entity.yOld, position.y) - position.y;
        double interpZ = Mth.lerp(partialTicks, entity.zOld, position.z) - position.z;
        AABB box = entity.getBoundingBox().move(interpX, interpY, interpZ).inflate(0.05);
        float minX = Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i++) {
            double x = (i & 1) == 0 ? box.minX : box.maxX;
            double y = (i & 2) == 0 ? box.minY : box.maxY;
            double z = (i & 4) == 0 ? box.minZ : box.maxZ;
            float[] p = Projection.project(new Vec3(x, y, z), graphics);
            if (p == null) return null;
            minX = Math.min(minX, p[0]);
            maxX = Math.max(maxX, p[0]);
            minY = Math.min(minY, p[1]);
            maxY = Math.max(maxY, p[1]);
        }
        if (maxX < 0 || maxY < 0 || minX > graphics.guiWidth() || minY > graphics.guiHeight()) return null;
        return new float[]{minX, minY, maxX, maxY};
    }

    private void drawCorners(GuiGraphicsExtractor graphics, double x, double y, double w, double h, int color) {
        double len = Math.max(2, Math.min(w, h) * 0.28);
        int shadow = R2D.alpha(0xFF000000, 0.55f);
        // shadow
        R2D.rect(graphics, x - 1, y - 1, len + 1, 1, shadow);
        R2D.rect(graphics, x - 1, y - 1, 1, len + 1, shadow);
        R2D.rect(graphics, x, y, len, 1, color);
        R2D.rect(graphics, x, y, 1, len, color);

        R2D.rect(graphics, x + w - len, y, len, 1, color);
        R2D.rect(graphics, x + w - 1, y, 1, len, color);

        R2D.rect(graphics, x, y + h - len, 1, len, color);
        R2D.rect(graphics, x, y + h - 1, len, 1, color);

        R2D.rect(graphics, x + w - len, y + h - 1, len, 1, color);
        R2D.rect(graphics, x + w - 1, y + h - len, 1, len, color);
    }

    private void drawHealth(GuiGraphicsExtractor graphics, double x, double y, double h, LivingEntity entity) {
        float hp = Math.max(0f, Math.min(1f, entity.getHealth() / Math.max(1f, entity.getMaxHealth())));
        double barX = x - 4;
        R2D.rect(graphics, barX, y, 2, h, 0xAA000000);
        double fill = h * hp;
        R2D.rect(graphics, barX, y + h - fill, 2, fill, R2D.hsb(hp * 0.33f, 0.75f, 1.0f));
    }

    private void drawName(GuiGraphicsExtractor graphics, double x, double y, double w, LivingEntity entity, int color) {
        String name = entity.getName().getString();
        if (health.get()) name += " " + (int) Math.ceil(entity.getHealth());
        double textWidth = R2D.textWidth(name);
        double tx = x + w / 2.0 - textWidth / 2.0;
        double ty = y - 11;
        R2D.roundRect(graphics, tx - 3, ty - 2, textWidth + 6, 12, 2, 0xAA0A0A10);
        R2D.text(graphics, name, tx, ty, color);
    }
}
