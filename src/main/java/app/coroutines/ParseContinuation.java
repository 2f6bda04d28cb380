/*
 * Frame for ConfigJobHolder.parseInternal that holds only the resume label and the result.
 * Resuming sets the label's top bit and calls parseInternal again with this frame.
 */
package app.coroutines;

public final class ParseContinuation extends vf.c_2 {

    public int label;
    public final ConfigJobHolder owner;
    public Object result;

    public ParseContinuation(ConfigJobHolder owner, vf.c_2 sc) {
        super(sc);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConfigJobHolder.parseInternal(owner, this);
    }
}
