package launch;

import android.content.Context;
import android.content.Intent;

import ua.callalin.stream.ui.MainActivity;

/** The intent that starts the player's main activity from outside an activity (boot). */
public final class LaunchIntents {
    private LaunchIntents() {
    }

    // MAIN/LAUNCHER with the flags 0x10200000 (new task, reset task if needed), as the ADB start uses.
    public static Intent mainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(0x10200000);
        return intent;
    }
}
