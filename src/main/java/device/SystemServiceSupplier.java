package device;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

/**
 * Creates the system service a NetworkAddressProvider asks for, so that the provider's lazies can
 * call it as a Kotlin Function0. Selector 0 yields the ConnectivityManager and any other selector
 * yields the WifiManager, both fetched through the owner's context.
 */
public final class SystemServiceSupplier implements Function0 {

    @Override
    public final Object invoke() {
        int selector = this.selector;
        NetworkAddressProvider owner = this.owner;
        switch (selector) {
            case 0: {
                Object service = owner.context.getSystemService(ConnectivityManager.class);
                // A null service makes requireNonNull throw a NullPointerException instead of
                // letting the lazy cache null.
                Objects.requireNonNull(service);
                return (ConnectivityManager) service;
            }
            default: {
                Object service = owner.context.getSystemService(WifiManager.class);
                Objects.requireNonNull(service);
                return (WifiManager) service;
            }
        }
    }

    public final NetworkAddressProvider owner;

    /**
     * Picks the service type; only 0 is told apart from the rest.
     */
    public final int selector;

    public SystemServiceSupplier(NetworkAddressProvider receiver, int selector) {
        this.owner = receiver;

        this.selector = selector;
    }
}
