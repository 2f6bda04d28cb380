/*
 * WizardStep whose kind selects both the skip test and the fragment: 0 is the welcome step with an
 * optional PairingInfo, 1 is the pairing gate with a required PairingInfo, and 2 is the ADB
 * connection step. isNeeded and createFragment switch on the same kind, so a new kind has to be
 * added to both.
 */
package setup;

import app.adb.AdbService;
import app.adb.ConnectionState;
import app.pairing.PairingInfo;
import app.pairing.ui.PairingGateFragment;
import app.prefs.StringPrefs;
import app.storage.BackgroundLoader;
import kotlin.jvm.internal.Intrinsics;
import lifecycle.LifecycleFragment;
import wizard.WizardStep;
import z0.s_2;

public final class SetupStep implements WizardStep {

    public SetupStep(PairingInfo pairingInfo, int kind) {
        this.kind = kind;
        // Only kind 1 rejects a null PairingInfo; any other kind stores whatever it is given.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(pairingInfo, "pairingInfo");
                this.target = pairingInfo;
                break;
            default:
                this.target = pairingInfo;
                break;
        }
    }

    public final Object target;

    public final int kind;

    /**
     * Always kind 2, with a non-null AdbService as its target.
     */
    public SetupStep(AdbService deviceManager) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        this.target = deviceManager;
    }

    @Override public final boolean isNeeded() {
        switch (kind) {
            case 0:
                PairingInfo pairingInfo = (PairingInfo) this.target;
                // Needed while nothing has been paired: a null PairingInfo, or a "hasBeenPaired"
                // preference that is missing or false, both return true.
                return !(pairingInfo != null ? ((StringPrefs) ((BackgroundLoader) pairingInfo).lazyState.getValue()).prefs.getBoolean("hasBeenPaired", false) : false);
            case 1:
                // Needed while isRunning is false; the target has to be a BackgroundLoader,
                // otherwise the cast throws.
                return !(Boolean) ((BackgroundLoader) (PairingInfo) this.target).isRunning.getValue();
            default:
                // Needed until the ADB service state is exactly ConnectionState.Ready.
                return ((AdbService) this.target).getStateFlow().getValue() != ConnectionState.Ready;
        }
    }

    @Override public final s_2 createFragment() {
        switch (kind) {
            case 0:
                return new WelcomeStep();
            case 1:
                return new PairingGateFragment();
            default:
                return new LifecycleFragment();
        }
    }
}
