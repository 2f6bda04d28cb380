package app.schedule;

import android.content.Context;

import kotlin.jvm.functions.Function0;

/** Lazy providers of HibernateManager: kind 0 the AlarmManager, kind 1 the store of receiver names. */
public final class SystemServiceProvider implements Function0 {
    public final HibernateManager manager;
    public final int kind;

    public SystemServiceProvider(HibernateManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            return manager.context.getSystemService(Context.ALARM_SERVICE);
        }
        return manager.settings.openPlainPrefs("hibernate");
    }
}
