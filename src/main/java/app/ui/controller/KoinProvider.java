package app.ui.controller;

import androidx.lifecycle.t0_2;

import service.HomeService;

import app.gesture.Session;

import ua.callalin.stream.ui.HomeActivity;

/**
 * Kind 0 resolves HomeService and kind 1 resolves Session from Koin. Any other kind builds
 * HomeViewModel from the activity's ViewModel store, its extras and its Koin scope.
 */
public final class KoinProvider implements eg.a_2 {
    public final HomeActivity activity;
    public final int kind;

    public KoinProvider(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.activity.getKoin().c.d.e(null, fg.u_2.a(HomeService.class), null);
            case 1:
                return this.activity.getKoin().c.d.e(null, fg.u_2.a(Session.class), null);
            default:
                b.l_2 viewModelOwner = this.activity;
                t0_2 store = viewModelOwner.g();
                c1.c_2 extras = viewModelOwner.f();
                ij.a_2 scope = x4.g_2.a0(viewModelOwner);
                return g1.g_2.C(fg.u_2.a(HomeViewModel.class), store, extras, scope);
        }
    }
}
