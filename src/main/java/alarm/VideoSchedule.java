package alarm;

/** The video scheduler as the home screen and the player view model take it (alarm.schedule.VideoScheduler). */
public interface VideoSchedule {
}
