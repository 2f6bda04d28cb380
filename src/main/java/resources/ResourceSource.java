package resources;

/** Type of AlarmScheduler's resources field; the scheduler never reads it. */
public interface ResourceSource {
}
