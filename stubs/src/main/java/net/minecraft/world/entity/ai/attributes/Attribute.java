// Stand-in for Minecraft's attribute: a name and its default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) {}
