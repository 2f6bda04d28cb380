package setup.usb;

import wizard.StepFragment;

/** Setup step asking to enable USB debugging in the developer options. */
public final class UsbStep extends StepFragment {
}
