/*
 * One configured Wi-Fi network as its SSID, security kind and password, stored as given without
 * checks and fixed after construction.
 */
package config;

import app.wifi.WifiSecurity;

/** One configured Wi-Fi network. */
public final class WifiEntry {
    public final String ssid;
    public final WifiSecurity security;
    public final String password;

    public WifiEntry(String ssid, WifiSecurity security, String password) {
        this.ssid = ssid;
        this.security = security;
        this.password = password;
    }
}
