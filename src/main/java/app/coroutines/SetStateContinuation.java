/*
 * Keeps the locals of ClassMappingKt.setStateInternal across suspension: an AdbService, two tag
 * strings and a set of entries, plus the label and the result. It has no owner, and resuming calls
 * the static function with two null arguments and this frame.
 */
package app.coroutines;

import java.util.Set;

import app.adb.AdbService;
import app.mapping.ClassMappingKt;

/** Coroutine frame for {@link ClassMappingKt#setStateInternal}. */
public final class SetStateContinuation extends vf.c_2 {

    public AdbService variantConfig;
    public String formatTag;
    public String extraTag;
    public Set entries;
    public int label;
    public Object result;

    public SetStateContinuation(tf.c_2 sc) {
        super(sc);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ClassMappingKt.setStateInternal(null, null, this);
    }
}
