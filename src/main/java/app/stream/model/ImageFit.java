package app.stream.model;

import app.core.LazyProvider;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

/**
 * Determines how an image should be scaled and fitted within its container.
 */
@Serializable
public enum ImageFit {
  /** Image will be cropped to fill container. */
  CROP,

  /** Image will be fit to container. */
  FIT;

  /** Companion object providing serialization support for [ImageFit]. */
  public static final ImageFitCompanion Companion = new ImageFitCompanion();

  /**
   * Built on first access. PUBLICATION lets racing threads each build it, but all of them see the
   * first value stored.
   */
  public static final Object lazySerializer =
          LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(19));
}
