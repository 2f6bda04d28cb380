/*
 * Gives access to the app's private files directory through the Context it is built with.
 */
package device;

import android.content.Context;
import java.io.File;

/** The app's own storage folders. */
public final class AppDirectories {
    private final Context context;

    public AppDirectories(Context context) {
        this.context = context;
    }

    public File filesDir() {
        return context.getFilesDir();
    }
}
