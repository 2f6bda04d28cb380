package config;

/** Which loss of connectivity triggers the offline reboot. */
public enum ConnectivityMode {
    NONE,
    NETWORK,
    INTERNET
}
