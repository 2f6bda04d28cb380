/*
 * Wizard screen that builds three steps and passes them to showSteps with true. Its two lazy
 * fields are filled through ServiceProvider kinds 0 and 1 on the first getValue, under a lock.
 */
package setup;

import android.view.View;

import adbsetup.AdbSetupStep;
import app.adb.AdbService;
import app.info.AppInfoProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import util.DbUtil;
import wizard.WizardFragment;

public final class ControllerSetupFragment extends WizardFragment {
    public final Object store = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 0));
    public final Object deviceManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 1));

    @Override public final void H(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        ListBuilder steps = DbUtil.createListBuilder();
        // With a null PairingInfo, kind 0's isNeeded returns true, so this welcome step is never
        // skipped.
        steps.add(new SetupStep(null, 0));
        Object storeHolder = this.store;
        // The same lazy AdbService instance is used here and in the next step.
        steps.add(new AdbSetupStep((AppInfoProvider) ((Lazy) storeHolder).getValue(), (AdbService) ((Lazy) this.deviceManager).getValue()));
        Object deviceManagerHolder = this.deviceManager;
        steps.add(new SetupStep((AdbService) ((Lazy) deviceManagerHolder).getValue()));
        this.showSteps(DbUtil.build(steps), true);
    }
}
