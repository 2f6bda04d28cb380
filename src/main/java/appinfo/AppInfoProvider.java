package appinfo;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The app's version and the device id. One interface for the names callers use: app.info,
 * app.device, app.identity, app.nsd, app.provider, app.wrapper, deviceapi and repository
 * AppInfoProvider. Implemented by device.AppInfo.
 */
public interface AppInfoProvider {
    /** versionName, or "unknown" when the package has none. */
    String getVersion();

    /** The low 32 bits of the long version code. */
    int versionCode();

    String deviceId();

    StateFlow<String> getVersionState();
}
