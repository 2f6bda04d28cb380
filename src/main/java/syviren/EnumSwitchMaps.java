/*
 * Builds lookup tables once, when the class is initialised: each array is indexed by an enum
 * ordinal and holds a case number starting at 1, so a switch can branch on a small int. Slots that
 * are never written keep the default 0. Each write has its own NoSuchFieldError handler, so a
 * failure in one leaves the others in place.
 */
package syviren;

import settings.SettingLevel;
import settings.SettingMode;
import settings.SettingState;
import settings.SettingSwitch;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$settings$SettingMode;
    public static final int[] $SwitchMap$settings$SettingLevel;

    static {
        // The length follows SettingMode.values().length, so the fixed indices 0 to 2 need at
        // least three constants.
        int[] modes = new int[SettingMode.values().length];
        try {
            modes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modes[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$SettingMode = modes;
        // Index 0 is never set, so ordinal 0 reads 0 and matches no case. Ordinals 1 and 2 read 1
        // and 2.
        int[] levels = new int[SettingLevel.values().length];
        try {
            levels[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$settings$SettingLevel = levels;
        int[] states = new int[SettingState.values().length];
        try {
            states[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] switches = new int[SettingSwitch.values().length];
        try {
            switches[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switches[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
