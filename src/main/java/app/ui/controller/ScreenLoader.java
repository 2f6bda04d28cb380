/*
 * Coroutine body with three kinds, each handling one value for HomeActivity. Kind 0 puts the
 * fragment for a Screen into the container, and kind 1 hands a ViewState to applyViewState. Kind 2
 * shows the image at a URL, or hides the image view when the URL is null. create makes a fresh
 * instance of the same kind holding the value in data, and invoke runs it at once. invokeSuspend
 * never suspends: each branch finishes and returns Unit.
 */
package app.ui.controller;

import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.telemetry2.LogUtil;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.CachePolicy;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import databinding.HomeBinding;

import download.DownloadFragment;

import playlist.RenderFragment;

import setup.PairingFragment;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.HomeActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScreenLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value for the current run, set only by create; it is a Screen, ViewState or String depending
     * on kind.
     */
    public Object data;
    /**
     * Values 0 and 1 select their own branches; any other value runs the String branch.
     */
    public final int kind;
    public final HomeActivity activity;

    public ScreenLoader(HomeActivity homeActivity, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The branches differ only in the kind passed on, and any kind other than 0 or 1 becomes
        // 2. For example, a loader built with 5 creates copies of kind 2.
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
    public final Object invoke(Object obj, Object obj2) {
        // The cast checks the value's type before any work and fails with ClassCastException on a
        // mismatch. Whatever invokeSuspend returns is dropped, and Unit is returned.
        switch (this.kind) {
            case 0:
                ScreenLoader screen = (ScreenLoader) create((Screen) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                screen.invokeSuspend(unit);
                return unit;
            case 1:
                ScreenLoader screen2 = (ScreenLoader) create((ViewState) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                screen2.invokeSuspend(unit2);
                return unit2;
            default:
                ScreenLoader screen3 = (ScreenLoader) create((String) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                screen3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        HomeActivity activity = this.activity;
        Object data = this.data;
        switch (this.kind) {
            case 0:
                Screen screen = (Screen) data;
                pf.a_2.e(obj);
                fg.k_2.f(screen, "screen");
                // Logged under the MainActivity tag, so screen changes appear in the log under
                // that tag.
                LogUtil.infoWithTag("MainActivity", "Change screen to ".concat(screen.name));
                // Each screen replaces the fragment in the container; None keeps the current one
                if (screen.equals(SetupScreen.setup)) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    manager.getClass();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // All three fragments share the tag "screen", so a lookup by that tag finds
                    // whichever screen was placed last.
                    transaction.replace(R.id.container, new PairingFragment(), "screen");
                    // commitAllowingStateLoss lets the swap go through even after the activity has
                    // saved its state. In that case the change is not kept if that state is
                    // restored.
                    transaction.commitAllowingStateLoss();
                } else if (screen.equals(DownloadingScreen.downloading)) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    manager.getClass();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.container, new DownloadFragment(), "screen");
                    transaction.commitAllowingStateLoss();
                } else if (screen.equals(RenderingScreen.rendering)) {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    manager.getClass();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.container, new RenderFragment(), "screen");
                    transaction.commitAllowingStateLoss();
                } else if (!screen.equals(NoneScreen.none)) {
                    // Any Screen subtype without a branch here, such as a newly added one, throws
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 1:
                ViewState state = (ViewState) data;
                pf.a_2.e(obj);
                // All view updates for a ViewState live in HomeActivity.applyViewState.
                activity.applyViewState(state);
                return unit;
            default:
                String url = (String) data;
                pf.a_2.e(obj);
                // Null hides the image with 8 (View.GONE). Any URL makes the image visible with 0
                // (View.VISIBLE) and starts a load.
                if (url != null) {
                    // binding is read again before each use; if the activity has none, the branch
                    // ends in a throw.
                    HomeBinding binding = activity.binding;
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
                    ImageLoader imageLoader = SingletonImageLoader.get(imageView.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
                    builder.data(url);
                    ImageRequests_androidKt.target(builder, imageView);
                    // Both Coil caches are disabled, so even an unchanged URL is loaded again
                    // rather than served from memory or disk.
                    builder.memoryCachePolicy(CachePolicy.DISABLED).diskCachePolicy(CachePolicy.DISABLED);
                    ImageRequest request = builder.build();
                    // enqueue returns at once; the image reaches imageView asynchronously.
                    imageLoader.enqueue(request);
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
