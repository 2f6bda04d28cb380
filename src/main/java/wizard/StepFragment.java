package wizard;

import app.ui.controller.BindingFragment;
import app.ui.controller.BindingInflater;
import databinding.SetupStepBinding;

/** A page of the setup wizard, on the setup step layout (icon, title, text, optional view, action). */
public abstract class StepFragment extends BindingFragment<SetupStepBinding> {

    @Override
    public BindingInflater getBindingInflater() {
        return (inflater, container) -> SetupStepBinding.inflate(inflater, container, false);
    }
}
