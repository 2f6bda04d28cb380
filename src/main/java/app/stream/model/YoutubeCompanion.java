package app.stream.model;

import kotlinx.serialization.KSerializer;

/**
 * Companion for [YoutubeContent] that exposes the serializer.
 */
public final class YoutubeCompanion {
  /**
   * Provides access to the [YoutubeSerializer] instance.
   *
   * @return [KSerializer] for [YoutubeContent]
   */
  public final KSerializer serializer() {
    // Returns the same instance on every call. It is created when YoutubeSerializer initializes.
    return YoutubeSerializer.INSTANCE;
  }
}
