// Stand-in for Fabric Loader's mixin bootstrap: a Java agent that applies the mods' mixins as classes load.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        for (String config : FabricLoaderImpl.mixinConfigs()) Mixins.addConfiguration(config);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new MixinAgent((IMixinTransformer) MixinService.factory.createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
        // Only classes under net/minecraft/ get mixins here, while Fabric Loader's Knot class
        // loader applies them to the game and mod classes it loads.
        if (name == null || !name.startsWith("net/minecraft/")) return null;
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM would drop the error and load the class unmixed: stop the game instead.
            System.err.println("[Mixin] could not apply mixins to " + dotted);
            t.printStackTrace();
            Runtime.getRuntime().halt(70);
            return null;
        }
    }
}
