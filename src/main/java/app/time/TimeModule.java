/*
 * Builds the time module once, at class load, by letting ConfigDispatcher variant 27 fill a fresh
 * Koin Module and then publishing it as module.
 */
package app.time;

import app.config.ConfigDispatcher;

import org.koin.core.module.Module;

public abstract class TimeModule {
	public static final Module module;

	static {
		ConfigDispatcher configDispatcher = new ConfigDispatcher (27);
		Module timeModule = new Module (false);
		configDispatcher.invoke (timeModule);
		module = timeModule;
	}
}
