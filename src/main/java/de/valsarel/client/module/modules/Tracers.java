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
import net.minecraft.world.phys.Vec3;

public class Tracers extends Module {

    private final BoolSetting    players  = add(new BoolSetting("Players", "Lines to players", true));
    private final BoolSetting    monsters = add(new BoolSetting("Monsters", "Lines to hostile mobs", false));
    private final BoolSetting    animals  = add(new BoolSetting("Animals", "Lines to passive mobs", false));
    private final ModeSetting    origin   = add(new ModeSetting("Start", "Wo die Linien beginnen", "Bottom", "Bottom", "Center"));
    private final ModeSetting    colorMode= add(new ModeSetting("Color", "Accent color or color by type", "Accent", "Accent", "Type"));
    private final NumberSetting  thickness= add(new NumberSetting("Thickness", "Linienstaerke", 1, 1, 4, 0));
    private final NumberSetting  range    = add(new NumberSetting("Range", "Maximum distance", 128, 8, 256, 0));

    public Tracers() {
        super("Tracers", "Draws lines to nearby entities", Category.RENDER);
    }

    @Override
    public void onRender2D(GuiGraphicsExtractor gfx, float partialTicks) {
        if (mc().level == null || mc().player == null) return;
        double originX = gfx.guiWidth() / 2.0;
        double originY = origin.is("Center") ? gfx.guiHeight() / 2.0 : gfx.guiHeight();

        for (Entity entity : mc().level.entitiesForRendering()) {
            if (!(entity instanceof LivingEntity living) || living == mc().player) continue;
            if (!living.isAlive() || !typeEnabled(living)) continue;
            if (mc().player.distanceTo(living) > range.get()) continue;

            Vec3 position = living.position();
            double interpolatedX = Mth.lerp(partialTicks, living.xOld, position.x);
            double interpolatedY = Mth.lerp(partialTicks, living.yOld, position.y);
            double interpolatedZ = Mth.lerp(partialTicks, living.zOld, position.z);
            float[] projected = Projection.project(new Vec3(interpolatedX, interpolatedY + living.getBoundingBox().getYsize() / 2.0, interpolatedZ), gfx);
            if (projected == null) continue;
            R2D.line(gfx, originX, originY, projected[0], projected[1], thickness.getFloat(), colorFor(living));
        }
    }

    private boolean typeEnabled(LivingEntity entity) {
        if (entity instanceof Player) return players.get();
        if (entity instanceof Monster) return monsters.get();
        if (entity instanceof Animal)  return animals.get();
        return monsters.get() && entity instanceof Enemy;
    }

    private int colorFor(LivingEntity entity) {
        if (colorMode.is("Accent")) return Theme.accent();
        if (entity instanceof Player) return 0xFF63B3FF;
        if (entity instanceof Monster) return 0xFFFF5C5C;
        if (entity instanceof Animal) return 0xFF7BE38B;
        return 0xFFD9D9E4;
    }
}
