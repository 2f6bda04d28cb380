/*
 * Singleton ViewState named Updating with visible false; updateScreenState sets it while the
 * update status is not a PendingIncident. All instances are equal and share a fixed hashCode.
 */
package app.ui.controller;

public final class UpdatingState extends ViewState {
    public static final UpdatingState updating = new UpdatingState("Updating", false);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdatingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1257277908;
    }

    @Override
    public final String toString() {
        return "Updating";
    }

    public UpdatingState(String str, boolean z) {
        super(str, z);
    }
}
