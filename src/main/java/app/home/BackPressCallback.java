package app.home;

import app.ui.controller.ControllerHost;

import ua.callalin.stream.ui.HomeActivity;

import z0.g0_2;
import z0.h0_2;

public final class BackPressCallback extends b.p_2 {
    public final OverlayFragment overlay;
    public final ControllerHost host;

    public BackPressCallback(OverlayFragment overlay, ControllerHost host) {
        super(true);
        this.overlay = overlay;
        this.host = host;
    }

    @Override
    public final void b() {
        z0.s_2 overlay = this.overlay;
        h0_2 childManager = overlay.o();
        // Pop the child back stack first; close the overlay once it is empty.
        if (childManager.d.size() + (childManager.h != null ? 1 : 0) >= 1) {
            h0_2 manager = overlay.o();
            manager.x(new g0_2(manager, 0), false);
            return;
        }
        e(false);
        ((HomeActivity) host).getOverlayModel().close();
    }
}
