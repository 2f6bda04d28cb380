package adb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.adb.AdbServiceDefaults;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Hands the APK to a viewer through a FileProvider content URI. execute returns "unimplemented",
 * and isEnabled is always false.
 */
public final class ContentUriHandler implements AdbServiceDefaults {
    public final Context context;

    public ContentUriHandler(Context context) {
        this.context = context;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object execute(String str, Continuation continuation) {
        return "unimplemented";
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installPackages(List list, Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installApk(File file, Continuation decodeContinuation) {
        Context context = this.context;
        // The URI names the configured root that holds the file; a file outside every root throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "example.app.fileProvider", file);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(268435456);
        intent.addFlags(67108864);
        intent.addFlags(1);
        // If no activity can handle the intent, nothing is started and Unit is still returned.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object reboot(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isEnabled() {
        return false;
    }
}
