/*
 * Lists the security types for saved Wi-Fi credentials; WPA2 is the value WifiInfo2 uses when none
 * is given.
 */
package app.wifi;

import app.stream.model.DefaultListProvider;

import kotlinx.serialization.Serializable;

import kotlin.LazyThreadSafetyMode;

@Serializable
public enum WifiSecurity {
	OPEN,
	WPA2;

	public static final WifiSecurityCompanion Companion = new WifiSecurityCompanion ();
	public static final Object serializerDelegate;

	static {
		DefaultListProvider defaultListProvider = new DefaultListProvider (24);
		// Created once per class load in PUBLICATION mode. Concurrent first reads may each run the
		// initializer, but all of them see a single published value.
		serializerDelegate = pf.a_2.c (LazyThreadSafetyMode.PUBLICATION, defaultListProvider);
	}
}
