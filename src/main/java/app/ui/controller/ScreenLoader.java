package app.ui.controller;

import android.widget.ImageView;

import databinding.HomeBinding;

import download.DownloadFragment;

import logging.AppLog;

import playlist.RenderFragment;

import setup.PairingFragment;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.HomeActivity;

import z0.h0_2;

/**
 * One suspend lambda class serving three collectors. Kind 0 handles Screen values, kind 1
 * ViewState values and kind 2 image URLs. create copies the kind and stores the emitted value in
 * data.
 */
public final class ScreenLoader extends vf.i_2 implements eg.p_2 {
    public Object data;
    public final int kind;
    public final HomeActivity activity;

    public ScreenLoader(HomeActivity homeActivity, tf.c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final tf.c_2 create(Object obj, tf.c_2 continuation) {
        switch (this.kind) {
            case 0:
                ScreenLoader loader = new ScreenLoader(this.activity, continuation, 0);
                loader.data = obj;
                return loader;
            case 1:
                ScreenLoader loader2 = new ScreenLoader(this.activity, continuation, 1);
                loader2.data = obj;
                return loader2;
            default:
                ScreenLoader loader3 = new ScreenLoader(this.activity, continuation, 2);
                loader3.data = obj;
                return loader3;
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // A fresh instance is made for each emitted value, so data is never shared between
                // emissions.
                ScreenLoader screen = (ScreenLoader) create((Screen) obj, (tf.c_2) obj2);
                pf.w_2 unit = pf.w_2.a;
                // invokeSuspend is run directly and its result is ignored. No branch suspends, and
                // unit is always returned.
                screen.invokeSuspend(unit);
                return unit;
            case 1:
                ScreenLoader screen2 = (ScreenLoader) create((ViewState) obj, (tf.c_2) obj2);
                pf.w_2 unit2 = pf.w_2.a;
                screen2.invokeSuspend(unit2);
                return unit2;
            default:
                ScreenLoader screen3 = (ScreenLoader) create((String) obj, (tf.c_2) obj2);
                pf.w_2 unit3 = pf.w_2.a;
                screen3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pf.w_2 unit = pf.w_2.a;
        HomeActivity activity = this.activity;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                Screen screen = (Screen) data;
                pf.a_2.e(obj);
                fg.k_2.f(screen, "screen");
                AppLog.log("MainActivity", "Change screen to ".concat(screen.name));
                // Each screen replaces the fragment in the container; None keeps the current one
                if (screen.equals(SetupScreen.setup)) {
                    h0_2 manager = activity.m();
                    manager.getClass();
                    z0.a_2 transaction = new z0.a_2(manager);
                    // The tag "screen" goes with the fragment that replaces whatever is in
                    // R.id.container.
                    transaction.i(R.id.container, new PairingFragment(), "screen");
                    transaction.e(true, true);
                } else if (screen.equals(DownloadingScreen.downloading)) {
                    h0_2 manager = activity.m();
                    manager.getClass();
                    z0.a_2 transaction = new z0.a_2(manager);
                    transaction.i(R.id.container, new DownloadFragment(), "screen");
                    transaction.e(true, true);
                } else if (screen.equals(RenderingScreen.rendering)) {
                    h0_2 manager = activity.m();
                    manager.getClass();
                    z0.a_2 transaction = new z0.a_2(manager);
                    transaction.i(R.id.container, new RenderFragment(), "screen");
                    transaction.e(true, true);
                } else if (!screen.equals(NoneScreen.none)) {
                    // Any Screen other than the four known singletons throws. A new Screen
                    // subclass needs its own branch here.
                    throw new d9.a_2(7);
                }
                return unit;
            case 1:
                ViewState state = (ViewState) data;
                pf.a_2.e(obj);
                activity.applyViewState(state);
                return unit;
            default:
                String url = (String) data;
                pf.a_2.e(obj);
                // A null URL hides the image (8 is GONE). A non-null URL shows it (0 is VISIBLE)
                // and loads the URL into it.
                if (url != null) {
                    HomeBinding binding = activity.binding;
                    // Emissions must arrive only after the activity has set binding. Otherwise
                    // k_2.j fails.
                    if (binding == null) {
                        fg.k_2.j("binding");
                        throw null;
                    }
                    ((ImageView) binding.image).setVisibility(0);
                    HomeBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        fg.k_2.j("binding");
                        throw null;
                    }
                    ImageView imageView = (ImageView) binding2.image;
                    p4.l_2 imageLoader = p4.t_2.a(imageView.getContext());
                    b5.e_2 builder = new b5.e_2(imageView.getContext());
                    builder.c = url;
                    b5.j_2.b(builder, imageView);
                    builder.f = builder.g = b5.c_2.DISABLED;
                    b5.h request = builder.a();
                    ((p4.q_2) imageLoader).b(request);
                } else {
                    HomeBinding binding = activity.binding;
                    if (binding == null) {
                        fg.k_2.j("binding");
                        throw null;
                    }
                    ((ImageView) binding.image).setVisibility(8);
                }
                return unit;
        }
    }
}
