/*
 * Implements TimeClock by delegating both readings to Android's SystemClock, and keeps the
 * application Context so callers such as TimeManager can reach the app's files directory.
 */
package app.time2;

import android.content.Context;
import android.os.SystemClock;

import app.time.TimeClock;

/** Reads Android's uptime and elapsed-realtime clocks. */
public final class AndroidClock implements TimeClock {
    public final Context appContext;

    public AndroidClock(Context context) {
        appContext = context;
    }

    @Override
    public long uptimeMillis() { return SystemClock.uptimeMillis(); }

    @Override
    public long elapsedRealtime() { return SystemClock.elapsedRealtime(); }
}
