/*
 * Builds the shared Koin module once, when the class is loaded, by running a WifiModuleLambda
 * definition over a new Module.
 */
package app.loading;

import app.wifi.WifiModuleLambda;
import org.koin.core.module.Module;

public abstract class AppModules {
    public static final Module appModule;

    static {
        WifiModuleLambda definition = new WifiModuleLambda(22);
        Module container = new Module(false);
        definition.invoke(container);
        appModule = container;
    }
}
