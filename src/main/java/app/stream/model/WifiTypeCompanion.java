package app.stream.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

/**
 * Returns WifiSecurity's serializer, creating it through its lazy holder on first use.
 */
public final class WifiTypeCompanion {
   public final KSerializer serializer() {
      return (KSerializer)((Lazy)WifiSecurity.lazySerializer).getValue();
   }
}
