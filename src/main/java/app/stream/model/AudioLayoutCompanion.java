/*
 * Hands callers the single shared AudioLayoutSerializer instance for AudioLayout.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class AudioLayoutCompanion {
   public final KSerializer serializer() {
      return AudioLayoutSerializer.INSTANCE;
   }
}
