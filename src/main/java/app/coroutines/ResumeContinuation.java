/*
 * Holds the resume label and the result of SettingsApplier.observeSettings. Resuming records the
 * result, sets the label's top bit, and re-enters observeSettings with this frame and a null
 * argument.
 */
package app.coroutines;

/** Coroutine frame for {@link SettingsApplier#observeSettings}. */
public final class ResumeContinuation extends vf.c_2 {

    public int label;
    public final SettingsApplier owner;
    public Object result;

    public ResumeContinuation(SettingsApplier owner, vf.c_2 sc) {
        super(sc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SettingsApplier.observeSettings(owner, null, this);
    }
}
