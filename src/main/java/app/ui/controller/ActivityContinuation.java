/*
 * Holds the suspended state of MainActivity.awaitLocale. On resume it stores the result, sets the
 * top bit of label and calls awaitLocale again with null, 0 and itself.
 */
package app.ui.controller;

import ua.callalin.stream.ui.MainActivity;

public final class ActivityContinuation extends vf.c_2 {
    public int label;
    public final MainActivity activity;
    public long duration;
    public Object result;
    public String text;
    public long startTime;

    public ActivityContinuation(MainActivity activity, vf.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = MainActivity.DEFAULT_FLAG;
        return this.activity.awaitLocale(null, 0L, this);
    }
}
