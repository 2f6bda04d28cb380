package device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import domain.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;

import kotlin.LazyKt;

/**
 * Supplies network facts to the domain through the NetworkInfo interface. The constructor wraps
 * the connectivity and Wi-Fi system services in Kotlin lazies backed by SystemServiceSupplier, so
 * each service is looked up only on first use and then reused. getLocalIpAddress walks the active
 * network's link addresses and returns the first IPv4 one as text, or null at any missing step.
 */
public final class NetworkAddressProvider implements NetworkInfo {

    public final Context context;

    /**
     * Filled on first getValue by SystemServiceSupplier selector 0; later reads reuse the same
     * ConnectivityManager.
     */
    public final kotlin.Lazy connectivityManager;
    /**
     * Filled on first getValue by SystemServiceSupplier selector 1, which returns the WifiManager.
     */
    public final kotlin.Lazy wifiManager;


    public NetworkAddressProvider(Context context) {

        this.context = context;

        SystemServiceSupplier supplyCollator = new SystemServiceSupplier(this, 0);
        connectivityManager = LazyKt.lazy(supplyCollator);

        SystemServiceSupplier serviceSupplier = new SystemServiceSupplier(this, 1);
        wifiManager = LazyKt.lazy(serviceSupplier);
    }

    /**
     * Unwraps the lazy; the first call looks the service up and may throw if the platform returns
     * none.
     */
    public final ConnectivityManager getConnectivityManager() {
        Object value = connectivityManager.getValue();
        return (ConnectivityManager) value;
    }

    /**
     * Returns null when there is no active network, no link properties, no address list, or no
     * IPv4 address among them.
     */
    public final String getLocalIpAddress() {
        LinkAddress var;
        Network network = getConnectivityManager().getActiveNetwork();
        if (network != null) {
            LinkProperties linkProperties = this.getConnectivityManager().getLinkProperties(network);
            if (null == linkProperties) {
                return null;
            }
            Iterable linkAddresses = linkProperties.getLinkAddresses();
            if (linkAddresses != null) {
                Iterator iterator = linkAddresses.iterator();
                do {
                    if (!iterator.hasNext()) {
                        var = null;
                        break;
                    }

                    var = (LinkAddress) iterator.next();
                } while (!(var.getAddress() instanceof Inet4Address));

                LinkAddress linkAddress = var;
                if (null == linkAddress) {
                    return null;
                }

                InetAddress inetAddress = linkAddress.getAddress();
                if (null == inetAddress) {
                    return null;
                }

                return inetAddress.getHostAddress();
            }
            return null;
        }
        return null;
    }

}
