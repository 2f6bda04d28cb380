/*
 * Value record for an installed app: package name, display name, icon URI and launch intent, with
 * field-by-field equality, hashing and a readable string form.
 */
package apps;
import fg.k_2;

import android.content.Intent;

import androidx.datastore.preferences.protobuf.d_2;

import kotlin.jvm.internal.Intrinsics;

public final class InstalledApp {
    public final String iconUri;
    public final String name;
    public final String packageName;
    public final Intent launchIntent;

    public InstalledApp(String packageName, String name, String iconUri, Intent launchIntent) {
        // Only name and iconUri go through k_2.f here; packageName and launchIntent are stored as
        // given.
        k_2.f(name, "name");
        k_2.f(iconUri, "iconUri");
        this.packageName = packageName;
        this.name = name;
        this.iconUri = iconUri;
        this.launchIntent = launchIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstalledApp)) {
            return false;
        }
        InstalledApp installedApp = (InstalledApp) obj;
        if (!k_2.b(packageName, installedApp.packageName) || !k_2.b(name, installedApp.name) || !k_2.b(iconUri, installedApp.iconUri) || !k_2.b(launchIntent, installedApp.launchIntent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on launchIntent and packageName, so both must be non-null
        // here; name and iconUri are folded in through d_2.b with 31.
        return this.launchIntent.hashCode() + d_2.b(d_2.b(this.packageName.hashCode() * 31, 31, this.name), 31, this.iconUri);
    }

    @Override
    public final String toString() {
        // Output looks like InstalledApp(packageName=p, name=n, iconUri=u, launchIntent=i).
        StringBuilder sb = new StringBuilder("InstalledApp(packageName=");
        sb.append(this.packageName);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", iconUri=");
        sb.append(this.iconUri);
        sb.append(", launchIntent=");
        sb.append(this.launchIntent);
        sb.append(")");
        return sb.toString();
    }
}
