package app.stream.model;

import kotlinx.serialization.KSerializer;

/**
 * Returns the single shared SoundVisualizerSerializer instance, created when that class
 * initialises.
 */
public final class SoundVisualizerCompanion {
  public final KSerializer serializer() {
    return SoundVisualizerSerializer.INSTANCE;
  }
}
