package app.defaults;

import app.di.ModuleConfigurator;

import config.ContainerBuilder;

public abstract class ComponentHolder {

    public static final ContainerBuilder defaults;

    static {
        // Configured once during class initialization; every reader shares this same builder
        // instance.
        ModuleConfigurator configurator = new ModuleConfigurator(5);
        ContainerBuilder builder = new ContainerBuilder();
        configurator.invoke(builder);
        defaults = builder;
    }

}
