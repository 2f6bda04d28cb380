/*
 * Hands out the single shared WifiInfoSerializer instance for WifiInfo2.
 */
package app.wifi;

import kotlinx.serialization.KSerializer;

public final class WifiInfoCompanion {
	public final KSerializer serializer () {
		return WifiInfoSerializer.INSTANCE;
	}
}
