package app.alarm;

import app.config.ConfigDispatcher;

/** Shared alarm configuration, built once when the class loads. */
public abstract class AlarmDefaults {

    public static final cj.a_2 settings;

    static {
        final ConfigDispatcher configure = new ConfigDispatcher(26);
        final cj.a_2 builder = new cj.a_2();
        configure.invoke(builder);
        // Assigned only after configuration, so readers of the field see the configured builder.
        settings = builder;
    }
}
