/*
 * Returns the shared SchemaSerializer instance used to encode and decode Schema.
 */
package app.stream.model;

import kotlinx.serialization.KSerializer;

public final class SchemaCompanion {
   public final KSerializer serializer() {
      return SchemaSerializer.INSTANCE;
   }
}
