package app.devices;

import app.di.ModuleConfigurator;

import config.ContainerBuilder;

public abstract class DeviceComponentHolder {

    public static final ContainerBuilder defaults;

    static {
        // Configured once during class initialization; every reader shares this same builder
        // instance.
        ModuleConfigurator configurator = new ModuleConfigurator(6);
        ContainerBuilder builder = new ContainerBuilder();
        configurator.invoke(builder);
        defaults = builder;
    }

}
