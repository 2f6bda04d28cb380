/*
 * Builds one Koin Module when the class is first initialised, by running a WifiModuleLambda made
 * with argument 16 against a new Module(false), and keeps it in instance.
 */
package app.diagnostics;

import org.koin.core.module.Module;

import app.wifi.WifiModuleLambda;

public abstract class ServiceHolder {
    public static final Module instance;

    static {
        WifiModuleLambda wifiModuleLambda = new WifiModuleLambda(16);
        Module containerBuilder = new Module(false);
        wifiModuleLambda.invoke(containerBuilder);
        instance = containerBuilder;
    }
}
