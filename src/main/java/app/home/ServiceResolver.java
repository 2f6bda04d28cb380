package app.home;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import app.playlist.PlaylistViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.viewmodel.GetViewModelKt;

/**
 * R8-merged view-model lookup for a fragment: resolves the kind's view model from Koin in the store of
 * the owner the producer gives. Kind 2: PlaylistViewModel.
 */
public final class ServiceResolver implements Function0 {
    public final Fragment fragment;
    public final Function0 ownerProducer;
    public final int kind;

    public ServiceResolver(Fragment fragment, Function0 ownerProducer, int kind) {
        this.fragment = fragment;
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProducer.invoke();
        return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PlaylistViewModel.class), owner.getViewModelStore(), null,
                this.fragment.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(this.fragment), null);
    }
}
