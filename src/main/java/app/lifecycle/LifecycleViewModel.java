package app.lifecycle;

import androidx.lifecycle.q0;

/**
 * Adds no state or behaviour of its own.
 */
public final class LifecycleViewModel extends q0 {

}
