package de.valsarel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.valsarel.client.module.modules.Reach;

import org.junit.jupiter.api.Test;

class MovementTest extends GameTest {
    @Test
    void reachAddsExtraRange() {
        module(Reach.class).setEnabled(true);
        assertEquals(5.5, mc.player.blockInteractionRange(), 1e-9);
        assertEquals(4.0, mc.player.entityInteractionRange(), 1e-9);
    }
}
