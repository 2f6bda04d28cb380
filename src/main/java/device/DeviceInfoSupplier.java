/*
 * Produces one device or app fact each time it is invoked, chosen by the selector fixed at
 * construction: version code, version name, the secure Android ID, a recoded identity prefix, the
 * vendor model, or one of two boolean system-property checks. Each value is read through the
 * owning AppInfo's context, identity and getSystemProperty. Instances are Kotlin Function0
 * objects, so they can be handed to a lazy initializer or called directly. Any failure, including
 * checked package-manager exceptions, is rethrown unchanged.
 */
package device;

import android.provider.Settings;

import kotlin.jvm.functions.Function0;

import java.util.Objects;

public final class DeviceInfoSupplier implements Function0 {

    @Override
    public final Object invoke() {
        try {
            // Selectors 0 to 5 pick a specific value; every other selector falls through to the
            // default property check.
            switch (this.selector) {
                case 0:
                    // The long version code is narrowed with an int cast before it is returned.
                    return (int) owner.context.getPackageManager()
                                              .getPackageInfo(owner.context.getPackageName(), 0).getLongVersionCode();
                case 1:
                    String versionName = owner.context.getPackageManager()
                                                      .getPackageInfo(owner.context.getPackageName(), 0).versionName;
                    // A missing versionName is reported as "unknown" rather than null.
                    return versionName == null ? "unknown" : versionName;
                case 2:
                    return Settings.Secure.getString(owner.context.getContentResolver(), "android_id");
                case 3:
                    // The identity value must have at least nine characters, or substring throws
                    // and the exception leaves through the catch below.
                    String id = (String) owner.identity.getValue();
                    String prefix = id.substring(0, 9);
                    StringBuilder writer = new StringBuilder();
                    int limit = prefix.length();
                    int index = 0;
                    // Digits are copied as they are, and every other character is replaced by its
                    // CHAR_MAP entry, so the output has one piece per prefix character.
                    while (index < limit) {
                        char ch = prefix.charAt(index);
                        index++;
                        if (Character.isDigit(ch)) {
                            writer.append(ch);
                        } else {
                            writer.append(AppInfo.CHAR_MAP.get(Character.valueOf(ch)));
                        }
                    }
                    return writer.toString();
                case 4:
                    String modelName = owner.getSystemProperty("ro.product.vendor.model");
                    // A missing property becomes "unknown", so callers of this selector never
                    // receive null.
                    return modelName == null ? "unknown" : modelName;
                case 5:
                    String deviceType = owner.getSystemProperty("ro.hdmi.device_type");
                    // Objects.equals handles an absent property, which yields false instead of a
                    // NullPointerException.
                    return Objects.equals(deviceType, "4");
                default:
                    String toCheck = owner.getSystemProperty("ro.nexon.vision.device");
                    return Objects.equals(toCheck, "1");
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is only there so the compiler accepts
            // that the branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Chooses the value invoke computes; it is fixed for the life of the instance.
     */
    public final int selector;
    public final AppInfo owner;

    public DeviceInfoSupplier(final AppInfo appInfo, final int selector) {

        this.selector = selector;
        this.owner = appInfo;
    }
}
