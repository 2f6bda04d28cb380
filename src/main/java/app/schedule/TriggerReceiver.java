/*
 * Base broadcast receiver for timed alarms: it reads trigger_time and trigger_elapsed from the
 * intent and logs both against the current uptime. It then hands the intent to the subclass's
 * onTrigger unless the delivery came too late. Each subclass supplies its log tag and onTrigger.
 */
package app.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.telemetry2.LogUtil;
import app.telemetry2.TimeFormat;

import kotlin.jvm.internal.Intrinsics;

import playback.PlaybackUtil;

public abstract class TriggerReceiver extends BroadcastReceiver {
    public final String tag;

    public TriggerReceiver(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean tooLate;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        long triggerTime = intent.getLongExtra("trigger_time", -1L);
        long triggerElapsed = intent.getLongExtra("trigger_elapsed", -1L);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        String elapsedText = PlaybackUtil.appendLong(elapsedRealtime, "elapsed=");
        // A missing trigger_time defaults to -1, and that value is formatted as is, so the log
        // line is still written.
        String triggerText = TimeFormat.dateTimeFormat.format(Long.valueOf(triggerTime));
        Intrinsics.checkNotNullExpressionValue(triggerText, "format(...)");
        String message = "trigger=" + triggerText + ", now=" + elapsedText;
        String logTag = this.tag;
        LogUtil.infoWithTag(logTag, message);
        // Alarms delivered more than ten minutes late are skipped
        if (triggerElapsed != -1) {
            long maxDelay = 600000;
            tooLate = elapsedRealtime > triggerElapsed + maxDelay;
        } else {
            tooLate = false;
        }
        if (tooLate) {
            LogUtil.infoWithTag(logTag, "Skip, it's too late, trigger time was ".concat(triggerText));
        } else {
            onTrigger(context, intent);
        }
    }

    public abstract void onTrigger(Context context, Intent intent);
}
