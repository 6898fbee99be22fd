package host.boot;
// Test side: JUnit loads the tests through the host's loader, so they see the mod as the host loads it.

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class HostSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Loader.get());
            Class.forName("host.Game", true, Loader.get()).getMethod("boot").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
