package app.format;

/** TimeManager's formatter collaborator; TimeManager only holds it. */
public interface TimeFormatter {
}
