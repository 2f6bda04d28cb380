/*
 * Supplies StatusReceiver's HibernateManager on demand: each invoke resolves it again from the
 * root scope of the receiver's Koin container.
 */
package di;

import app.receivers.StatusReceiver;
import app.schedule.HibernateManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/** R8-merged Koin lookup lambdas; kind 15 gives StatusReceiver its HibernateManager. */
public final class DependencyLambda implements Function0 {
    public final int kind;
    public final StatusReceiver receiver;

    public DependencyLambda(int kind, StatusReceiver receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // With a null qualifier and null parameters, the root scope resolves the unqualified
        // HibernateManager definition.
        return this.receiver.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(HibernateManager.class), null, null);
    }
}
