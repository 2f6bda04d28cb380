/*
 * Holds the suspended state of MappingCollector.b. On resume it stores the result, sets the top
 * bit of label and calls b again with null and itself.
 */
package app.ui.controller;

import app.home.MappingCollector;

public final class ObserveContinuation extends vf.c_2 {
    public int label;
    public final MappingCollector owner;
    public Object result;

    public ObserveContinuation(MappingCollector owner, tf.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.b(null, this);
    }
}
