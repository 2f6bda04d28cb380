package alarm;

/** The alarm scheduler as the DI container binds it (alarm.schedule.AlarmScheduler). */
public interface AlarmControl {
}
