/*
 * Pairing wizard that builds four steps in order: welcome, AdbSetupStep, ADB connection and
 * pairing gate. It passes them to showSteps with false, then hands over a DismissSetupCallback
 * whose back-press handler does nothing.
 */
package setup;

import android.view.View;

import adbsetup.AdbSetupStep;
import app.adb.AdbService;
import app.info.AppInfoProvider;
import app.pairing.PairingInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import util.DbUtil;
import wizard.WizardFragment;

public final class PairingFragment extends WizardFragment {
    public final Object pairingProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeviceServiceProvider(this, 0));
    public final Object storeProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeviceServiceProvider(this, 1));
    public final Object deviceProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeviceServiceProvider(this, 2));

    @Override public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListBuilder steps = DbUtil.createListBuilder();
        Object pairingHolder = this.pairingProvider;
        // Kind 0 with a real PairingInfo stays needed until the "hasBeenPaired" preference is
        // true.
        steps.add(new SetupStep((PairingInfo) ((Lazy) pairingHolder).getValue(), 0));
        Object storeHolder = this.storeProvider;
        steps.add(new AdbSetupStep((AppInfoProvider) ((Lazy) storeHolder).getValue(), (AdbService) ((Lazy) this.deviceProvider).getValue()));
        Object deviceHolder = this.deviceProvider;
        steps.add(new SetupStep((AdbService) ((Lazy) deviceHolder).getValue()));
        // The same PairingInfo instance serves the pairing gate; kind 1 rejects a null value in
        // its constructor.
        steps.add(new SetupStep((PairingInfo) ((Lazy) pairingHolder).getValue(), 1));
        this.showSteps(DbUtil.build(steps), false);
        // The callback is created enabled, and its handleOnBackPressed is empty.
        this.K().a().a(this.u(), new DismissSetupCallback(true));
    }
}
