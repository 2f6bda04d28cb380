/*
 * One click listener serves three screens, and kind decides how owner is cast: 0 to WelcomeStep, 1
 * to LifecycleFragment, anything else to AdbSetupFragment. An owner of the wrong type makes the
 * cast throw ClassCastException.
 */
package setup;

import android.content.Intent;
import android.view.View;

import adbsetup.AdbSetupFragment;
import app.lambdas.SwitchLambda;
import kotlin.Lazy;
import kotlinx.coroutines.Job;
import lifecycle.LifecycleController;
import lifecycle.LifecycleFragment;
import wizard.StepFragment;

public final class SetupClickListener implements View.OnClickListener {
    public final int kind;
    public final StepFragment owner;

    public SetupClickListener(StepFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WelcomeStep owner = (WelcomeStep) this.owner;
                View rootView = owner.M;
                if (rootView != null) {
                    // Posting queues the SwitchLambda on the view's message queue, so it runs
                    // after the current click finishes; nothing happens when M is null.
                    rootView.post(new SwitchLambda(5, owner));
                }
                return;
            }
            case 1: {
                LifecycleFragment owner = (LifecycleFragment) this.owner;
                LifecycleController controller = (LifecycleController) ((Lazy) owner.controllerProvider).getValue();
                Job currentJob = controller.job;
                // Start a new job unless one is still running.
                if (currentJob == null || !currentJob.isActive()) {
                    // Storing the new job means a second click while it is active does nothing,
                    // while a finished or cancelled job is replaced.
                    controller.job = controller.launcher.launch(true);
                }
                return;
            }
            default: {
                AdbSetupFragment owner = (AdbSetupFragment) this.owner;
                // This standard Android settings action opens the developer options screen.
                Intent intent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                owner.P(intent);
                return;
            }
        }
    }
}
