/*
 * Supplier for PairingFragment's three lazy fields. Kind chooses which Kotlin class is passed to e
 * on DbUtil.getScope(owner): 0 gives PairingInfo and 1 gives AppInfoProvider.
 */
package setup;

import app.adb.AdbService;
import app.info.AppInfoProvider;
import app.pairing.PairingInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import util.DbUtil;

public final class DeviceServiceProvider implements Function0<Object> {
    public final int kind;
    public final PairingFragment owner;

    public DeviceServiceProvider(PairingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                return DbUtil.getScope(owner).e(null, Reflection.getOrCreateKotlinClass(PairingInfo.class), null);
            case 1:
                return DbUtil.getScope(owner).e(null, Reflection.getOrCreateKotlinClass(AppInfoProvider.class), null);
            // Every other kind lands here, including the 2 used by deviceProvider.
            default:
                return DbUtil.getScope(owner).e(null, Reflection.getOrCreateKotlinClass(AdbService.class), null);
        }
    }
}
