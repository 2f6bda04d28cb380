/*
 * Empty androidx ViewModel that holds no state and adds no behavior.
 */
package app.lifecycle;

import androidx.lifecycle.ViewModel;

public final class LifecycleViewModel extends ViewModel {

}
