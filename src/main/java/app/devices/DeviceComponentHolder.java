/*
 * Builds one shared Koin Module at class load by passing a fresh, empty Module to a
 * ConfigDispatcher created with 6, then exposing it.
 */
package app.devices;

import app.config.ConfigDispatcher;

import org.koin.core.module.Module;

public abstract class DeviceComponentHolder {

    public static final Module defaults;

    static {
        ConfigDispatcher configurator = new ConfigDispatcher(6);
        Module builder = new Module(false);
        configurator.invoke(builder);
        defaults = builder;
    }

}
