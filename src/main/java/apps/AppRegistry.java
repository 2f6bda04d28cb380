/*
 * Builds a Koin module once, during class initialization, and publishes it through the static
 * registry field for dependency setup elsewhere.
 */
package apps;

import app.adb.DependencyModuleFactory;
import kotlin.jvm.internal.Reflection;

public abstract class AppRegistry {
    public static final org.koin.core.module.Module registry;

    static {
        // The module is filled before it is assigned to registry, so no reader sees it half-built.
        org.koin.core.module.Module ret = new org.koin.core.module.Module(false);
        // Registers AppContextProvider and binds it to InstalledAppsSource as well.
        org.koin.dsl.DefinitionBindingKt.bind(
                app.core2.Helpers.single(
                        ret,
                        Reflection.getOrCreateKotlinClass(AppContextProvider.class),
                        new DependencyModuleFactory(9)
                ),
                Reflection.getOrCreateKotlinClass(InstalledAppsSource.class)
        );
        registry = ret;
    }
}
