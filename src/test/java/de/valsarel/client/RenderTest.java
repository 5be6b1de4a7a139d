package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.valsarel.client.module.modules.BlockEsp;
import de.valsarel.client.module.modules.Esp;
import de.valsarel.client.module.modules.Freecam;
import de.valsarel.client.module.modules.Fullbright;
import de.valsarel.client.module.modules.Tracers;
import de.valsarel.client.module.modules.Xray;
import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;
import de.valsarel.client.util.Projection;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The HUD module is off here, so a frame shows only what render modules draw. */
class RenderTest extends GameTest {
    @BeforeEach
    void hideHud() {
        Nyx.hud.setEnabled(false);
    }

    static int painted(BufferedImage img, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) for (int x = x0; x < x1; x++) if (img.getRGB(x, y) != ClientTest.SKY) n++;
        return n;
    }

    static int painted(BufferedImage img) {
        return painted(img, 0, 0, img.getWidth(), img.getHeight());
    }

    /** A living villager in view paints nothing more than a dead one: it is no hostile mob. */
    static void assertVillagerNotDrawn() {
        LivingEntity villager = new LivingEntity("Villager", 0.6f, 1.95f, 20f) {};
        villager.setPos(-1.5, 64, 4.5);
        mc.level.addEntity(villager);
        int alive = painted(mc.render());
        villager.setHealth(0);
        assertEquals(painted(mc.render()), alive, "a villager is no hostile mob");
    }

    @Test
    void fullbrightSetsGammaAndRestoresIt() {
        Fullbright fullbright = module(Fullbright.class);
        fullbright.setEnabled(true);
        assertEquals(15.0, mc.options.gamma().get());
        fullbright.setEnabled(false);
        assertEquals(0.5, mc.options.gamma().get());
    }

    @Test
    void espBoxesEntitiesOfEnabledKindsInRange() {
        assertEquals(0, painted(mc.render()));
        Esp esp = module(Esp.class);
        esp.setEnabled(true);
        int all = painted(mc.render());
        assertTrue(all > 0);
        ((BoolSetting) setting(esp, "Players")).toggle();
        int monsterOnly = painted(mc.render());
        assertTrue(monsterOnly > 0 && monsterOnly < all);
        assertVillagerNotDrawn();
        ((NumberSetting) setting(esp, "Range")).set(8);
        ((BoolSetting) setting(esp, "Monsters")).toggle();
        assertEquals(0, painted(mc.render()), "the cow is no enabled kind");
        ((BoolSetting) setting(esp, "Players")).toggle();
        ((BoolSetting) setting(esp, "Monsters")).toggle();
        entity(net.minecraft.client.player.RemotePlayer.class).setPos(1.5, 64, 10.5);
        assertEquals(monsterOnly, painted(mc.render()), "the zombie at 5.8 only, Steve at 10 is out of range");
        entity(net.minecraft.client.player.RemotePlayer.class).setPos(1.5, 64, 7.5);
    }

    @Test
    void projectionSkipsPointsBehindTheCamera() {
        run("tick 1");
        GuiGraphicsExtractor g = new GuiGraphicsExtractor(new BufferedImage(640, 360, BufferedImage.TYPE_INT_ARGB));
        assertNull(Projection.project(new Vec3(0.5, 65.53, -5), g));
        float[] ahead = Projection.project(new Vec3(0.5, 65.53, 10), g);
        assertNotNull(ahead);
        assertEquals(320, ahead[0], 0.5);
        assertEquals(180, ahead[1], 0.5);
    }

    @Test
    void freecamMovesTheCameraNotThePlayer() {
        Freecam freecam = module(Freecam.class);
        freecam.setEnabled(true);
        mc.getWindow().keysDown.add(87);
        mc.getWindow().keysDown.add(32);
        run("tick 2");
        assertEquals(64, mc.player.getY(), "the player takes no input");
        assertEquals(1.0, freecam.z(), 1e-9);
        assertEquals(1.0, freecam.y(), 1e-9);
        Vec3 cam = mc.gameRenderer.getMainCamera().position();
        assertEquals(0.5 + 1.0, cam.z, 1e-6);
        assertEquals(64 + 1.8 * 0.85 + 1.0, cam.y, 1e-6);
        freecam.setEnabled(false);
        assertEquals(0, freecam.z());
    }

    @SuppressWarnings("unchecked")
    static List<Object> hits(BlockEsp esp) throws Exception {
        Field f = BlockEsp.class.getDeclaredField("hits");
        f.setAccessible(true);
        return (List<Object>) f.get(esp);
    }

    static double distance(Object hit) throws Exception {
        Field f = hit.getClass().getDeclaredField("distance");
        f.setAccessible(true);
        return f.getDouble(hit);
    }

    @Test
    void blockEspFindsSelectedBlocksInRangeNearestFirstUpToTheLimit() throws Exception {
        BlockEsp esp = module(BlockEsp.class);
        mc.level.setBlock(new BlockPos(12, 63, 0), Blocks.DIAMOND_ORE.defaultBlockState());
        esp.setEnabled(true);
        run("tick 1");
        assertEquals("4", esp.info(), "diamond, gold, chest and the far diamond; iron is off");
        assertTrue(painted(mc.render()) > 0);
        ((NumberSetting) setting(esp, "Range")).set(8);
        run("tick 10");
        assertEquals("3", esp.info());

        ((NumberSetting) setting(esp, "Range")).set(32);
        ((NumberSetting) setting(esp, "Max blocks")).set(32);
        for (int x = -20; x < 20; x++) mc.level.setBlock(new BlockPos(x, 40, 0), Blocks.DIAMOND_ORE.defaultBlockState());
        run("tick 10");
        List<Object> hits = hits(esp);
        assertEquals(32, hits.size());
        for (int i = 1; i < hits.size(); i++) assertTrue(distance(hits.get(i - 1)) <= distance(hits.get(i)));
        assertTrue(distance(hits.get(0)) < 14, "the near ores are kept");
        for (int x = -20; x < 20; x++) mc.level.setBlock(new BlockPos(x, 40, 0), Blocks.AIR.defaultBlockState());
        mc.level.setBlock(new BlockPos(12, 63, 0), Blocks.STONE.defaultBlockState());
    }

    @Test
    void tracersDrawFromTheBottomOrCentreToEnabledEntities() {
        Tracers tracers = module(Tracers.class);
        tracers.setEnabled(true);
        assertTrue(painted(mc.render(), 300, 340, 340, 360) > 0, "towards Steve from the bottom centre");
        ((ModeSetting) setting(tracers, "Start")).cycle(1);
        BufferedImage img = mc.render();
        assertEquals(0, painted(img, 0, 260, 640, 360));
        assertTrue(painted(img, 310, 170, 330, 190) > 0);
        ((ModeSetting) setting(tracers, "Start")).cycle(1);
        ((BoolSetting) setting(tracers, "Players")).toggle();
        assertEquals(0, painted(mc.render()), "monsters and animals are off");
        ((BoolSetting) setting(tracers, "Monsters")).toggle();
        assertVillagerNotDrawn();
        ((BoolSetting) setting(tracers, "Monsters")).toggle();
        ((BoolSetting) setting(tracers, "Players")).toggle();
    }

    static int alpha(Block block) {
        return new ModelBlockRenderer().putQuadData(block.defaultBlockState(), 1f, 1f, 1f, 1f) >>> 24;
    }

    @Test
    void xrayFadesTerrainShowsOreFacesAndRebuildsOnChange() {
        Xray xray = module(Xray.class);
        BlockState diamond = Blocks.DIAMOND_ORE.defaultBlockState(), stone = Blocks.STONE.defaultBlockState();
        assertEquals(255, alpha(Blocks.STONE));
        assertFalse(Block.shouldRenderFace(diamond, stone, Direction.NORTH));
        int rebuilds = mc.levelRenderer.rebuilds;
        xray.setEnabled(true);
        assertEquals(50, alpha(Blocks.STONE));
        assertEquals(255, alpha(Blocks.DIAMOND_ORE));
        assertTrue(Block.shouldRenderFace(diamond, stone, Direction.NORTH));
        assertFalse(Block.shouldRenderFace(stone, stone, Direction.NORTH));
        run("tick 2");
        assertEquals(rebuilds + 1, mc.levelRenderer.rebuilds, "only enabling rebuilds");
        xray.opacity.set(0);
        run("tick 2");
        assertEquals(rebuilds + 2, mc.levelRenderer.rebuilds, "one rebuild per slider change");
        assertEquals(0, alpha(Blocks.STONE));
        xray.setEnabled(false);
        assertEquals(255, alpha(Blocks.STONE));
        xray.opacity.set(50);
    }
}
