package app.stream.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared WifiInfoSerializer instance used for WifiInfo2 values.
 */
public final class WifiInfoCompanion {
   public final KSerializer serializer() {
      return WifiInfoSerializer.INSTANCE;
   }
}
