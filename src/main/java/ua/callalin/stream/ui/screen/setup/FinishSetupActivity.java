/*
 * Shows the setup layout and, on a fresh start, puts a ControllerSetupFragment into its container.
 */
package ua.callalin.stream.ui.screen.setup;

import android.os.Bundle;

import setup.ControllerSetupFragment;

import g.i_2;

import ua.callalin.stream.R;

import z0.a_2;
import z0.h0_2;

public final class FinishSetupActivity extends i_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // A non-null bundle means the activity is being recreated, so the fragment-adding steps
        // below run only when there is no saved state.
        if (savedInstanceState != null) {
            return;
        }
        h0_2 fm = m();
        a_2 ft = new a_2(fm);
        // Place the setup fragment into the container
        ft.f(R.id.container, new ControllerSetupFragment(), null, 1);
        ft.e(false, true);
    }
}
