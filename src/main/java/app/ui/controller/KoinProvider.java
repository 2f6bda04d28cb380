/*
 * Supplies one HomeActivity dependency per call, chosen by kind. Kind 0 gets HomeService and kind
 * 1 gets Session from the Koin root scope; any other kind resolves HomeViewModel. Every invoke
 * repeats the lookup.
 */
package app.ui.controller;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;
import org.koin.viewmodel.GetViewModelKt;

import service.HomeService;

import app.gesture.Session;

import ua.callalin.stream.ui.HomeActivity;

public final class KoinProvider implements Function0 {
    public final HomeActivity activity;
    public final int kind;

    public KoinProvider(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Root-scope lookup with no qualifier or parameters, independent of the activity's
                // own scope.
                return this.activity.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(HomeService.class), null, null);
            case 1:
                return this.activity.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Session.class), null, null);
            default:
                // The view model is resolved against the activity's ViewModelStore, default
                // creation extras and Koin scope, so it is tied to this activity's store rather
                // than to the root scope.
                ComponentActivity viewModelOwner = this.activity;
                ViewModelStore store = viewModelOwner.getViewModelStore();
                CreationExtras extras = viewModelOwner.getDefaultViewModelCreationExtras();
                Scope scope = AndroidKoinScopeExtKt.getKoinScope(viewModelOwner);
                return GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(HomeViewModel.class), store, null, extras, null, scope, null);
        }
    }
}
