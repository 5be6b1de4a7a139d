// Stand-in for Minecraft's client world: the blocks and the entities a caller adds.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<Entity> entities = new ArrayList<>();

    public void addEntity(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
    }

    public Iterable<Entity> entitiesForRendering() { return entities; }
}
