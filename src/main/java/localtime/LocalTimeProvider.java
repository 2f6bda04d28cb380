package localtime;

import java.util.TimeZone;

/** The local time zone of the clock; ScheduleConverter turns slot dates into local days with it. */
public abstract class LocalTimeProvider {
    public volatile TimeZone timeZone;
}
