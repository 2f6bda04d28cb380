package ua.callalin.stream.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.TaskContinuation;
import app.wake.BootDependencyProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

import org.koin.core.component.KoinComponent;

/** Starts the main activity once the device has booted (TaskContinuation block 15). */
public final class BootReceiver extends BroadcastReceiver implements KoinComponent {
    public final Lazy scope = LazyKt.lazy(new BootDependencyProvider(this, 0));
    public final Lazy adb = LazyKt.lazy(new BootDependencyProvider(this, 1));

    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The launched block finishes the pending result after starting the activity.
        BroadcastReceiver.PendingResult pendingResult = goAsync();
        qg.a0_2.v((CoroutineScope) scope.getValue(), null, new TaskContinuation(context, pendingResult, null, 15), 3);
    }
}
