/*
 * ViewPager whose touch handling can be switched off. Both touch methods return false unless
 * touchEnabled is set, and in that case the parent's handler is not called at all.
 */
package ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public abstract class TouchLockableLayout extends ViewPager {
    /**
     * Defaults to false, so a new instance ignores touch until setTouchEnabled(true) is called.
     */
    public boolean touchEnabled;
    public boolean keyEventsEnabled;

    public TouchLockableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // widget.PagingLayout
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return this.touchEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override // widget.PagingLayout
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.touchEnabled && super.onTouchEvent(motionEvent);
    }

    public void setKeyEventsEnabled(boolean enabled) {
        this.keyEventsEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }
}
