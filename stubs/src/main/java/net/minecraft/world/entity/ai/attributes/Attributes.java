// Stand-in for Minecraft's attribute registry.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute STEP_HEIGHT = new Attribute("step_height", 0.6);

    private Attributes() {}
}
