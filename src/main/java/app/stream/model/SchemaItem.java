package app.stream.model;

import kotlinx.serialization.Serializable;

/**
 * Represents a single content item within the playlist schema.
 */
@Serializable
public interface SchemaItem {
  /**
   * Companion object holding the serializer for [SchemaItem].
   */
  ContentCompanion Companion = ContentCompanion.INSTANCE;
}
