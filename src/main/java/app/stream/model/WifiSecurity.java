package app.stream.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

/**
 * Enumeration of supported Wi-Fi security types.
 */
@Serializable
public enum WifiSecurity {
  /** Open Wi-Fi network without password. */
  OPEN,

  /** Wi-Fi Protected Access 2 (WPA2) network with password. */
  WPA2;

  /** Companion object providing serialization support for [WifiSecurity]. */
  public static final WifiTypeCompanion Companion = new WifiTypeCompanion();

  /** Lazy serializer instance for WifiSecurity enum serialization/deserialization. */
  public static final Object lazySerializer =
          LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DefaultListProvider(9));
}
