/*
 * Builds a Koin module during class initialization that registers PrefsFactory, created by
 * DependencyModuleFactory(8), and publishes it through the static registry field.
 */
package injection;

import app.adb.DependencyModuleFactory;
import app.prefs.PrefsFactory;
import kotlin.jvm.internal.Reflection;

public abstract class ServiceRegistry {
    public static final org.koin.core.module.Module registry;

    static {
        // All definitions are added before registry is assigned, and class initialization runs
        // once, so every reader sees the same finished module.
        org.koin.core.module.Module ret = new org.koin.core.module.Module(false);
        // Registers PrefsFactory and binds it to PrefsProvider as well.
        org.koin.dsl.DefinitionBindingKt.bind(
                app.core2.Helpers.single(
                        ret,
                        Reflection.getOrCreateKotlinClass(PrefsFactory.class),
                        new DependencyModuleFactory(8)
                ),
                Reflection.getOrCreateKotlinClass(PrefsFactory.class)
        );
        registry = ret;
    }
}
