/*
 * Handles a back press on the home overlay. When triggered, it calls e(false) and then dismisses
 * the overlay model of the host. The host must be a HomeActivity, or the cast fails.
 */
package app.playlist;

import app.ui.controller.HostActivity;
import b.p_2;
import ua.callalin.stream.ui.HomeActivity;

public final class BackPressCallback extends p_2 {
    public final int kind;
    public final HostActivity activity;

    public BackPressCallback(HostActivity activity, int kind) {
        super(true);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void b() {
        // Both branches do the same work, so kind does not change what happens.
        switch (kind) {
            case 0: {
                e(false);
                ((HomeActivity) activity).getOverlayModel().dismiss();
                return;
            }

            default: {
                e(false);
                ((HomeActivity) activity).getOverlayModel().dismiss();
                return;
            }
        }
    }
}
