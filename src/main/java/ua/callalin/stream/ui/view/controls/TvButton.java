/*
 * Button for remote-control use that grows to 1.15 times its size while focused. Focus changes
 * animate the scale over 200 ms. Pressing the centre or enter key shrinks it back to normal, and
 * releasing the key restores the enlarged size; both animations run over 150 ms.
 */
package ua.callalin.stream.ui.view.controls;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatButton;

import ua.callalin.stream.R;

public final class TvButton extends AppCompatButton {

    public TvButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundResource(R.drawable.bg_button);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling also removes clickability and focusability, so a disabled button drops out of
        // focus navigation. Enabling restores both.
        setClickable(enabled);
        setFocusable(enabled);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect rect) {
        super.onFocusChanged(gainFocus, direction, rect);
        if (gainFocus) animate().scaleX(1.15f).scaleY(1.15f).setDuration(200);
        else animate().scaleX(1.0f).scaleY(1.0f).setDuration(200);
    }

    // Key codes 23 and 66 are DPAD_CENTER and ENTER
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check limits the shrink to the first key-down event of a held key. The
        // null check guards the event access.
        if (hasFocus() && (keyCode == 23 || keyCode == 66) && event != null && event.getRepeatCount() == 0) {
            animate().scaleX(1.0f).scaleY(1.0f).setDuration(150);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (hasFocus() && (keyCode == 23 || keyCode == 66)) {
            animate().scaleX(1.15f).scaleY(1.15f).setDuration(150);
        }
        return super.onKeyUp(keyCode, event);
    }

}
