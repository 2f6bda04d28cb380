package app.alarm;

import app.config.ConfigDispatcher;

/** Shared alarm configuration, built once when the class loads. */
public abstract class AlarmDefaults {

    public static final org.koin.core.module.Module settings;

    static {
        final ConfigDispatcher configure = new ConfigDispatcher(26);
        final org.koin.core.module.Module builder = new org.koin.core.module.Module(false);
        configure.invoke(builder);
        // Assigned only after configuration, so readers of the field see the configured builder.
        settings = builder;
    }
}
