/*
 * Keeps the state of SettingsApplier.applySettings while it is suspended: the iterator, current
 * LocaleConfig, index and count of its loop, plus the label and the last result. Resuming
 * re-enters applySettings with this frame, passing null for the other argument.
 */
package app.coroutines;

import java.util.Iterator;

import app.locale.LocaleConfig;

/** Coroutine frame for {@link SettingsApplier#applySettings}. */
public final class IterateContinuation extends vf.c_2 {

    public int count;
    public LocaleConfig cursor;
    public int index;
    public Iterator iterator;
    public int label;
    public final SettingsApplier owner;
    public Object result;

    public IterateContinuation(SettingsApplier owner, vf.c_2 sc) {
        super(sc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit marks this as a resumed call, so the state is restored from this frame
        // instead of the function starting over.
        this.label |= Integer.MIN_VALUE;
        return SettingsApplier.applySettings(owner, null, this);
    }
}
