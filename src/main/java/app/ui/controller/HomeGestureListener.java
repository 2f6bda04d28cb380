/*
 * Turns touch gestures on HomeActivity into navigation. A fling past a distance threshold becomes
 * a key event dispatched to the activity. A single tap recomputes the overlay model's screen state
 * unless it already equals ConfigStore.state. onDown and onScroll return false.
 */
package app.ui.controller;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import fg.k_2;

import kotlin.Lazy;

import ua.callalin.stream.ui.HomeActivity;

public final class HomeGestureListener implements GestureDetector.OnGestureListener {
    public final HomeActivity activity;

    public HomeGestureListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        k_2.f(e, "e");
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent e2, float velocityX, float velocityY) {
        int direction;
        Lazy threshold = this.activity.viewModelLazy;
        k_2.f(e2, "e2");
        // Each delta is end minus start. With no start event the start counts as 0, so the end
        // coordinates become the deltas.
        float f = e2.getX() - (motionEvent != null ? motionEvent.getX() : 0.0f);
        float y = e2.getY() - (motionEvent != null ? motionEvent.getY() : 0.0f);
        // Swipes are translated into menu / up / down key presses
        if (f < -((Number) threshold.getValue()).intValue()) {
            // The checks run in this order, so a leftward fling wins over vertical movement:
            // threshold 100, dx -150 and dy 200 give 82, the menu key.
            direction = 82;
        } else if (y > ((Number) threshold.getValue()).intValue()) {
            // A finger moving down (positive dy) sends 19, the D-pad up key; a finger moving up
            // sends 20, D-pad down.
            direction = 19;
        } else if (y < -((Number) threshold.getValue()).intValue()) {
            direction = 20;
        } else {
            return false;
        }
        // Only an ACTION_UP event (action 1) is dispatched.
        this.activity.dispatchKeyEvent(new KeyEvent(1, direction));
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        k_2.f(e, "e");
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent e2, float f, float f2) {
        k_2.f(e2, "e2");
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
        k_2.f(e, "e");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        k_2.f(e, "e");
        int i = HomeActivity.DEFAULT_INDEX;
        HomeActivity homeActivity = this.activity;
        if (k_2.b(homeActivity.getOverlayModel().screenState.getValue(), ConfigStore.state)) {
            return false;
        }
        homeActivity.getOverlayModel().updateScreenState();
        return true;
    }
}
