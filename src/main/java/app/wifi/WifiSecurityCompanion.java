package app.wifi;

import eh.KSerializer;

import pf.Lazy;

public final class WifiSecurityCompanion {
	public final KSerializer serializer () {
		// The serializer is built lazily on the first call and the same instance is returned after
		// that.
		return (KSerializer) ((Lazy) WifiSecurity.serializerDelegate).getValue ();
	}
}
