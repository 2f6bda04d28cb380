package app.ntp;

/** TimeManager's NTP source collaborator; TimeManager only holds it. */
public interface NetworkSourceProvider {
}
