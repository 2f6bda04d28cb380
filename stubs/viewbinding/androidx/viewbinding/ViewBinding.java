// Stand-in for androidx.viewbinding:viewbinding (the ViewBinding interface), which Maven Central does not
// serve (it ships with the Android Gradle plugin through Google's repository). Same package, name and method.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
