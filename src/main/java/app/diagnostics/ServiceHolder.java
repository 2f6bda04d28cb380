package app.diagnostics;

import cj.a_2;

import app.wifi.WifiModuleLambda;

/**
 * Exposes a single a_2 instance, configured once when this class first loads.
 */
public abstract class ServiceHolder {
    public static final a_2 instance;

    static {
        WifiModuleLambda wifiModuleLambda = new WifiModuleLambda(16);
        a_2 containerBuilder = new a_2();
        // Configuration runs before the field is assigned, so readers never see a half-built
        // instance.
        wifiModuleLambda.invoke(containerBuilder);
        instance = containerBuilder;
    }
}
