package app.provider;

/**
 * The network-info collaborator FormDataBuilder is built with (DI passes app.wrapper.UnmanagedReportSettings).
 * FormDataBuilder only holds it.
 */
public interface CookieStore {
}
