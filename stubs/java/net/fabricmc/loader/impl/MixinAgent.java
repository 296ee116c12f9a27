// Stand-in for Fabric Loader: Java agent that boots Mixin and passes every class-path class through its transformer.
package net.fabricmc.loader.impl;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
	private static final String[] SKIPPED = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "com.llamalad7.", "org.objectweb.asm.", "com.google.", "org.junit.", "org.apache.maven.", "org.opentest4j.", "net.fabricmc.loader."};

	public static void premain(String args, Instrumentation inst) throws ReflectiveOperationException {
		System.setProperty("mixin.service", MixinService.class.getName());
		System.setProperty("mixin.debug.strict.targets", "true");
		MixinBootstrap.init();
		for (String config : FabricLoader.getInstance().getMixinConfigs()) Mixins.addConfiguration(config);
		MixinExtrasBootstrap.init();
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, Phase.INIT);
		gotoPhase.invoke(null, Phase.DEFAULT);
		// Fabric Loader applies mixins inside its own Knot class loader; here a Java agent
		// transformer rewrites system-loader classes instead.
		inst.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				if (loader != ClassLoader.getSystemClassLoader() || className == null) return null;
				String name = className.replace('/', '.');
				for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
				try {
					return MixinService.transformer().transformClassBytes(name, name, bytes);
				} catch (Throwable t) {
					t.printStackTrace();
					return new byte[1]; // fails the class load; an empty array would load it unchanged
				}
			}
		});
	}
}
