/*
 * Base layout that grows while focused and briefly shrinks back while a select key is held. Its
 * FocusState holds the view and the target scale. A focus change posts a FocusAnimation. A first
 * key-down of DPAD_CENTER or ENTER (codes 23 and 66) scales the view to 1, and the key-up scales
 * it back to focusedScale. Each of these runs for 160 ms.
 */
package control;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class FocusScaleLayout extends LinearLayout {
    public final FocusState focusState;

    public FocusScaleLayout(Context context) {
        super(context,null,0);
        // FocusState's constructor makes this view focusable and clickable and turns off its
        // clipping. This happens before a subclass constructor inflates any children.
        this.focusState=new FocusState(this);
    }

    @Override
    public void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        FocusState focusState=this.focusState;
        View scope = focusState.view;
        if (hasFocus) { // if the focus is received, the view is scaled
            // The animation is posted to the view rather than run inline, so it starts from the
            // view's message queue after this focus callback returns.
            scope.post(new FocusAnimation(focusState, 0));
        } else {
            scope.post(new FocusAnimation(focusState, 1));
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        FocusScaleLayout scope = focusState.view;
        // Only the first key-down counts. Repeats from a held key have a repeat count above zero
        // and do not restart the press shrink.
        if (scope.hasFocus() && (keyCode == 23 || keyCode == 66) && event != null && event.getRepeatCount() == 0) {
            scope.animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(160L);
        }

        return super.onKeyDown(keyCode, event);
    }
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        FocusState focusState = this.focusState;
        FocusScaleLayout scope = focusState.view;
        // Key-up has no repeat check, so releasing the key always restores focusedScale while the
        // view has focus.
        if (scope.hasFocus() && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {

            scope.animate()
                    .scaleX(focusState.focusedScale)
                    .scaleY(focusState.focusedScale)
                    .setDuration(160L);
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        View scope = focusState.view;
        // Enabled state also drives clickability and both kinds of focusability, so a disabled
        // item cannot take focus.
        scope.setClickable(enabled);
        scope.setFocusable(enabled);
        scope.setFocusableInTouchMode(enabled);
    }

    public final void setFocusedScale(float value) {
        // The new value applies to the next focus or key-up animation, and a view that is already
        // focused is not rescaled.
        this.focusState.focusedScale = value;
    }

}
