/*
 * Carries the index, length, name, file and entry for a paused WeatherWidgetLoader.loadWidget
 * call. invokeSuspend stores the resumed value, sets the sign bit of stateBits and calls
 * loadWidget again with itself.
 */
package app.background;

import java.io.File;

public final class MediaStepState extends vf.c_2 {
    public File file;
    public int index;
    public Object result;
    public long length;
    public String name;
    public zg.a_2 entry;
    public int stateBits;
    public final WeatherWidgetLoader owner;

    public MediaStepState(WeatherWidgetLoader weatherWidgetLoader, vf.c_2 continuation) {
        super(continuation);
        this.owner = weatherWidgetLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadWidget(0L, null, null, this);
    }
}
