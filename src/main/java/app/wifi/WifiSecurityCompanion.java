/*
 * Resolves the shared lazy delegate on each call and returns the WifiSecurity serializer it holds.
 */
package app.wifi;

import kotlinx.serialization.KSerializer;

import kotlin.Lazy;

public final class WifiSecurityCompanion {
	public final KSerializer serializer () {
		return (KSerializer) ((Lazy) WifiSecurity.serializerDelegate).getValue ();
	}
}
