package apps;

/**
 * Source of the launchable apps installed on the device; AppContextProvider is bound to it.
 */
public interface InstalledAppsSource {
}
