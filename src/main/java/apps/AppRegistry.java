package apps;

import app.adb.DependencyModuleFactory;
import fg.u_2;

public abstract class AppRegistry {
    public static final cj.a_2 registry;

    static {
        cj.a_2 ret = new cj.a_2();
        // Registers AppContextProvider and binds it to InstalledAppsSource as well.
        x4.g_2.G(
                g1.g_2.b(
                        ret,
                        u_2.a(AppContextProvider.class),
                        new DependencyModuleFactory(9)
                ),
                u_2.a(InstalledAppsSource.class)
        );
        registry = ret;
    }
}
