/*
 * Holds a Koin module built once during class initialisation: ConfigDispatcher(2) fills a new
 * module, and the result is stored in json.
 */
package watchdog;

import app.config.ConfigDispatcher;

public abstract class WatchdogConfig {
    public static final org.koin.core.module.Module json;

    static {
        ConfigDispatcher builder = new ConfigDispatcher(2);
        org.koin.core.module.Module containerBuilder = new org.koin.core.module.Module(false);
        builder.invoke(containerBuilder);
        json = containerBuilder;
    }
}
