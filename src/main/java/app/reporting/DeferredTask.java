/*
 * Runs one deferred step for a TaskOwner, chosen by kind: kind 0 calls execute(), and any other
 * kind calls prepare(false) and keeps a failure on the owner instead of letting it escape run().
 */
package app.reporting;

import java.io.IOException;

public final class DeferredTask implements Runnable {

    public final int kind;
    public final TaskOwner owner;

    public DeferredTask(final TaskOwner owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind;
        TaskOwner owner;
        kind = this.kind;
        owner = this.owner;
        // The owner and kind are read once into locals, so the switch and its call both use the
        // same pair.
        switch (kind) {
            case 0 -> {
                owner.execute();
            }

            default -> {
                owner.getClass();
                try {
                    owner.prepare(false);
                } catch (Exception e) {
                    // The failure is wrapped in an IOException and stored in pendingException, so
                    // run() returns normally and the owner can check the error later.
                    owner.pendingException = new IOException(e);
                }
            }
        }
    }
}
