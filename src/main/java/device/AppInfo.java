package device;

import android.content.Context;
import android.provider.Settings;

import appinfo.AppInfoProvider;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Version facts of the installed package and the device's android_id, read once.
 */
public final class AppInfo implements AppInfoProvider {
    public final Context context;
    private Integer versionCode;
    private String version;
    private String deviceId;
    private MutableStateFlow<String> versionState;

    /** Letters of the android_id as they appear in the screen code: upper case. */
    public static final Map<Character, Character> CHAR_MAP = new HashMap<>();

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            CHAR_MAP.put(c, Character.toUpperCase(c));
        }
    }

    /** The android_id, read on first use. */
    public final Lazy identity = LazyKt.lazy(this::deviceId);

    /** Whether the device keeps time across power loss; set from the device settings. */
    public volatile boolean hardwareRtc;

    public AppInfo(Context context) {
        this.context = context;
    }

    @Override
    public final synchronized int versionCode() {
        if (versionCode == null) {
            try {
                // The cast keeps only the low 32 bits of the long version code.
                versionCode = (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return versionCode;
    }

    @Override
    public final synchronized String getVersion() {
        if (version == null) {
            try {
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                version = versionName == null ? "unknown" : versionName;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return version;
    }

    @Override
    public final synchronized String deviceId() {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    @Override
    public final synchronized StateFlow<String> getVersionState() {
        if (versionState == null) {
            versionState = StateFlowKt.MutableStateFlow(getVersion());
        }
        return versionState;
    }

    /** A system property, or null when it is unset or cannot be read. */
    public final String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null || ((String) value).isEmpty() ? null : (String) value;
        } catch (Exception e) {
            return null;
        }
    }
}
