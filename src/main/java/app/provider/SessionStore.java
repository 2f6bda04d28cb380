package app.provider;

/**
 * The storage collaborator FormDataBuilder is built with (DI passes app.wrapper.ReportSettings).
 * FormDataBuilder only holds it.
 */
public interface SessionStore {
}
