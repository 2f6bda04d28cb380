/*
 * Builds one shared Koin Module at class load by passing a fresh, empty Module to a
 * ConfigDispatcher created with 5, then exposing it.
 */
package app.defaults;

import app.config.ConfigDispatcher;

import org.koin.core.module.Module;

public abstract class ComponentHolder {

    public static final Module defaults;

    static {
        ConfigDispatcher configurator = new ConfigDispatcher(5);
        Module builder = new Module(false);
        configurator.invoke(builder);
        defaults = builder;
    }

}
