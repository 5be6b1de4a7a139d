package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonPrimitive;

import de.valsarel.client.setting.BoolSetting;
import de.valsarel.client.setting.ModeSetting;
import de.valsarel.client.setting.NumberSetting;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class SettingTest {
    @Test
    void numberClampsRoundsAndDisplaysItsDecimals() {
        NumberSetting n = new NumberSetting("Opacity", "", 0.95, 0.3, 1.0, 2);
        assertEquals("0.95", n.display());
        n.setProgress(-0.5);
        assertEquals(0.3, n.get());
        n.setProgress(1.7);
        assertEquals(1.0, n.get());
        n.setProgress(0.123456);
        assertEquals(0.39, n.get());
        assertEquals((0.39 - 0.3) / 0.7, n.progress(), 1e-9);
        NumberSetting whole = new NumberSetting("Range", "", 20, 1, 120, 0);
        assertEquals("20", whole.display());
        whole.load(new JsonPrimitive(999));
        assertEquals(120, whole.getInt());
    }

    @Test
    void modeWrapsBothWaysAndVisibilityFollowsCondition() {
        ModeSetting m = new ModeSetting("Combo", "", "Knockback", "Knockback", "Damage", "Off");
        m.cycle(-1);
        assertTrue(m.is("Off"));
        m.cycle(1);
        assertEquals("Knockback", m.get());
        AtomicBoolean on = new AtomicBoolean();
        m.onlyIf(on::get);
        assertFalse(m.visible());
        on.set(true);
        assertTrue(m.visible());
    }

    @Test
    void wronglyTypedLoadThrows() {
        assertThrows(RuntimeException.class, () -> new BoolSetting("Labels", "", true).load(new JsonPrimitive(16)));
        assertThrows(RuntimeException.class, () -> new NumberSetting("Range", "", 1, 0, 2, 0).load(new JsonPrimitive("far")));
        assertThrows(RuntimeException.class, () -> new ModeSetting("Mode", "", "A", "A", "B").load(new JsonPrimitive(true)));
    }
}
