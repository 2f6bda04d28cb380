package adb;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.adb.AdbServiceDefaults;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pf.w_2;

import playback.PlaybackUtil;

import update.DecodeContinuation;

import z.a_2;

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
    public final Object execute(String str, vf.c_2 continuation) {
        return "unimplemented";
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installPackages(List list, vf.c_2 continuation) {
        return w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object installApk(File file, DecodeContinuation decodeContinuation) {
        Context context = this.context;
        a_2 pathStrategy = FileProvider.c(context, "example.app.fileProvider");
        String canonicalPath = null;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException ignored) {
        }
        // A failed canonical resolution is reported here rather than at the catch.
        if (canonicalPath == null) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
        }
        Map.Entry entry = null;
        // Picks the longest root that contains the file. The "/" suffix stops /data/app from
        // matching /data/app2.
        for (Map.Entry candidate : (Set<Map.Entry>) pathStrategy.b.entrySet()) {
            String path = ((File) candidate.getValue()).getPath();
            if (FileProvider.a(canonicalPath).startsWith(FileProvider.a(path) + "/")) {
                if (entry == null || path.length() > ((File) entry.getValue()).getPath().length()) {
                    entry = candidate;
                }
            }
        }
        if (entry == null) {
            throw new IllegalArgumentException(PlaybackUtil.concatCopy("Failed to find configured root that contains ", canonicalPath));
        }
        String rootPath = ((File) entry.getValue()).getPath();
        // With root /files and file /files/apks/a.apk this gives apks/a.apk. A root ending in "/"
        // has no separator to skip.
        String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length()) : canonicalPath.substring(rootPath.length() + 1);
        // The root name is fully encoded. The relative path keeps its "/" separators unencoded.
        Uri uri = new Uri.Builder().scheme("content").authority(pathStrategy.a).encodedPath(Uri.encode((String) entry.getKey()) + "/" + Uri.encode(relativePath, "/")).build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(268435456);
        intent.addFlags(67108864);
        intent.addFlags(1);
        // If no activity can handle the intent, nothing is started and w_2.a is still returned.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        return w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final Object verifyConnection(vf.c_2 continuation) {
        return w_2.a;
    }

    @Override // app.adb.AdbServiceDefaults
    public final boolean isEnabled() {
        return false;
    }
}
