/*
 * Table indexed by TriggerType ordinal, giving switch case numbers 1 to 5 for ordinals 0 to 4. Any
 * further ordinal keeps the default 0.
 */
package alarm.schedule;

import proto.TriggerType;

/** Maps {@link TriggerType} ordinals to switch case numbers. */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$proto$TriggerType;

    static {
        int[] cases = new int[TriggerType.values().length];
        try {
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$proto$TriggerType = cases;
    }
}
