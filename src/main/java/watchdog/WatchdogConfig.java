package watchdog;

import app.config.ConfigDispatcher;

public abstract class WatchdogConfig {
    /**
     * Built once in the static initialiser and shared by every user of this class.
     */
    public static final cj.a_2 json;

    static {
        ConfigDispatcher builder = new ConfigDispatcher(2);
        cj.a_2 containerBuilder = new cj.a_2();
        builder.invoke(containerBuilder);
        json = containerBuilder;
    }
}
