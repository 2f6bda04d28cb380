package alarm;

/** The alarm scheduler as the home screen takes it (alarm.schedule.AlarmScheduler). */
public interface AlarmSchedule {
}
