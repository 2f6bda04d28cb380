package app.loading;

import app.wifi.WifiModuleLambda;

public abstract class AppModules {
    public static final cj.a_2 appModule;

    static {
        WifiModuleLambda definition = new WifiModuleLambda(22);
        cj.a_2 container = new cj.a_2();
        definition.invoke(container);
        appModule = container;
    }
}
