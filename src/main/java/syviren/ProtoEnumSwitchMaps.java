/*
 * Fills three ordinal-indexed tables with case numbers 1, 2, 3 and so on when the class is
 * initialised; unwritten slots stay 0. Each write has its own NoSuchFieldError handler.
 */
package syviren;

import app.model.ScaleMode;
import app.model.ItemType;
import app.model.WipeType;

public abstract class ProtoEnumSwitchMaps {
    public static final int[] $SwitchMap$model$SlotType;
    public static final int[] $SwitchMap$model$WipeType;

    static {
        // This array is sized from ItemType and stored in the field $SwitchMap$model$SlotType, so
        // that field's name and its source enum differ.
        int[] slotTypes = new int[ItemType.values().length];
        try {
            slotTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            slotTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$SlotType = slotTypes;
        // WipeType gets four entries: ordinals 0 to 3 map to cases 1 to 4, so the enum needs at
        // least four constants.
        int[] wipeTypes = new int[WipeType.values().length];
        try {
            wipeTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            wipeTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            wipeTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            wipeTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$WipeType = wipeTypes;
        int[] scaleModes = new int[ScaleMode.values().length];
        try {
            scaleModes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleModes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleModes[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
