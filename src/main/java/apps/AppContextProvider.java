/*
 * Holds an Android Context and serves as the InstalledAppsSource implementation.
 */
package apps;

import android.content.Context;

public final class AppContextProvider implements InstalledAppsSource {
    public final Context context;

    public AppContextProvider(Context context) {
        this.context = context;
    }
}
