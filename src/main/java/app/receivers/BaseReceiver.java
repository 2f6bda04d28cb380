/*
 * A Koin-aware broadcast receiver whose final onReceive only passes context and intent to k_2.f
 * and does nothing more; subclasses cannot override it.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import fg.k_2;

public abstract class BaseReceiver extends BroadcastReceiver implements org.koin.core.component.KoinComponent {
    @Override
    public final void onReceive(Context context, Intent intent) {
        k_2.f(context, "context");
        k_2.f(intent, "intent");
    }

    @Override
    public org.koin.core.Koin getKoin() {
        return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
    }
}
