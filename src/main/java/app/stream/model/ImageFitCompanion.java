/*
 * Exposes ImageFit's serializer by reading its lazily built shared value on each call.
 */
package app.stream.model;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class ImageFitCompanion {
  public final KSerializer serializer() {
    return (KSerializer)((Lazy)ImageFit.lazySerializer).getValue();
  }
}
