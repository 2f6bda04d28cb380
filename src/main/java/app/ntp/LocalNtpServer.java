package app.ntp;

/** Marks the local NTP server module; SettingsApplier starts the server when it is first read. */
public final class LocalNtpServer {
}
