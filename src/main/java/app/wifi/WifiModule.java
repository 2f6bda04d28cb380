/*
 * Builds the Wi-Fi module once, at class load, by letting ConfigDispatcher variant 28 fill a new
 * Koin Module and then publishing it as module.
 */
package app.wifi;

import app.config.ConfigDispatcher;

import org.koin.core.module.Module;

public abstract class WifiModule {
	public static final Module module;

	static {
		ConfigDispatcher configDispatcher = new ConfigDispatcher (28);
		Module wifiModule = new Module ();
		configDispatcher.invoke (wifiModule);
		module = wifiModule;
	}
}
