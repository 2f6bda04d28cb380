package injection;

import app.adb.DependencyModuleFactory;
import app.prefs.PrefsFactory;
import fg.u_2;

public abstract class ServiceRegistry {
    public static final cj.a_2 registry;

    static {
        cj.a_2 ret = new cj.a_2();
        // Registers PrefsFactory and binds it to PrefsProvider as well.
        x4.g_2.G(
                g1.g_2.c(
                        ret,
                        u_2.a(PrefsFactory.class),
                        new DependencyModuleFactory(8)
                ),
                u_2.a(PrefsProvider.class)
        );
        registry = ret;
    }
}
