/*
 * Supplier for ControllerSetupFragment's two lazy fields. Kind 0 passes AppInfoProvider's Kotlin
 * class to e on DbUtil.getScope(owner); every other kind passes AdbService's.
 */
package setup;

import app.adb.AdbService;
import app.info.AppInfoProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import util.DbUtil;

public final class ServiceProvider implements Function0<Object> {
    public final int kind;
    public final ControllerSetupFragment owner;

    public ServiceProvider(ControllerSetupFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                return DbUtil.getScope(owner).e(null, Reflection.getOrCreateKotlinClass(AppInfoProvider.class), null);
            default:
                return DbUtil.getScope(owner).e(null, Reflection.getOrCreateKotlinClass(AdbService.class), null);
        }
    }
}
