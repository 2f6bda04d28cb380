/*
 * Fills the shared setup-step layout as the welcome screen: it hides optionalView, sets the title,
 * rich body text, action label and launcher icon, and wires the action button to
 * SetupClickListener kind 0.
 */
package setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.lambdas.SwitchLambda;
import app.richtext.RichTextFormatter;
import databinding.SetupStepBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import wizard.StepFragment;
import androidx.fragment.app.Fragment;

public final class WelcomeStep extends StepFragment {

    /**
     * Every view update runs here, after the binding exists.
     */
    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((SetupStepBinding) this.getBinding()).optionalView.setVisibility(8);
        ((SetupStepBinding) this.getBinding()).title.setText(ua.callalin.stream.R.string.setup_welcome_title);
        // Resource id of the welcome body text, which setRichText formats.
        int textId = ua.callalin.stream.R.string.setup_welcome_text;
        // Handler for link keys in the text: it opens developer settings only for "dev_link",
        // ignores other keys and returns Unit in both cases.
        Function1<String, Unit> action = new Function1<String, Unit>() {
            @Override
            public Unit invoke(String key) {
                Intrinsics.checkNotNullParameter(key, "key");
                if (Intrinsics.areEqual(key, "dev_link")) {
                    Fragment welcomeStep = WelcomeStep.this;
                    // A standard Android settings action that shows the developer options screen.
                    welcomeStep.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                }
                return Unit.INSTANCE;
            }
        };
        // SwitchLambda 13 adds the bold action name to the text.
        RichTextFormatter.setRichText(((SetupStepBinding) this.getBinding()).text, textId, new SwitchLambda(13, this));
        ((SetupStepBinding) this.getBinding()).action.setText(ua.callalin.stream.R.string.setup_welcome_action);
        ((SetupStepBinding) this.getBinding()).icon.setImageTintList(null);
        ((SetupStepBinding) this.getBinding()).icon.setImageResource(ua.callalin.stream.R.drawable.ic_launcher);
        ((SetupStepBinding) this.getBinding()).action.setOnClickListener(new SetupClickListener(this, 0));
    }
}
