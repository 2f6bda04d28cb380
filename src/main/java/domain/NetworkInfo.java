package domain;

/** Facts of the device's network; NetworkAddressProvider is bound to it. */
public interface NetworkInfo {
}
