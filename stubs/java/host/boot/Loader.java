package host.boot;
// Stand-in for FML's transforming class loader: child-first, every class it defines passes through Mixin.

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.*;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "host.boot.");
    private static Loader instance;

    private IMixinTransformer transformer;

    private Loader() {
        super(Loader.class.getClassLoader());
    }

    public static synchronized Loader get() {
        if (instance != null) return instance;
        // The event bus logs through log4j; without its core, the simple logger writes to the console.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        instance = new Loader();
        MixinBootstrap.init();
        // Mixin configs come only from [[mixins]] config entries this pattern matches, not from a
        // TOML parser as in FML.
        Matcher configs = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"").matcher(modsToml());
        while (configs.find()) Mixins.addConfiguration(configs.group(1));
        try {
            // Without reaching DEFAULT, Mixin applies nothing and says nothing.
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        instance.transformer = ((HostMixinService) MixinService.getService()).createTransformer();
        return instance;
    }

    public static String modsToml() {
        try (InputStream in = Loader.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] bytes(String className) {
        try (InputStream in = Loader.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                // A name outside PARENT_FIRST whose .class resource the parent can see is defined
                // again by this loader, child-first.
                byte[] b = PARENT_FIRST.stream().anyMatch(name::startsWith) ? null : bytes(name);
                if (b == null) return super.loadClass(name, resolve);
                // Classes this loader defines while get is still running, before the transformer
                // is set, keep their unchanged bytes.
                if (transformer != null) b = transformer.transformClassBytes(name, name, b);
                c = defineClass(name, b, 0, b.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
