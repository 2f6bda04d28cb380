/*
 * Pager that clears the inherited touchEnabled and keyEventsEnabled flags and swaps in a
 * DurationScaledScroller through reflection, so the duration of page-change animations can be
 * scaled. setScrollFactor later changes that scale on the stored scroller.
 */
package ua.callalin.stream.ui.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import java.lang.reflect.Field;

import ui2.TouchLockableLayout;
import ui2.DurationScaledScroller;

import androidx.viewpager.widget.ViewPager;

public final class TvViewPager extends TouchLockableLayout {
    public DurationScaledScroller scroller;

    public TvViewPager(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException {
        super(context, attrs);
        touchEnabled = false;
        keyEventsEnabled = false;
        // Replace the pager's private scroller field via reflection
        try {
            Class<?> viewpagerClass = ViewPager.class;
            // If either named field is absent, NoSuchFieldException leaves the constructor,
            // because only Error is caught here.
            Field scroller = viewpagerClass.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field fieldMFirstLayout = viewpagerClass.getDeclaredField("mFirstLayout");
            fieldMFirstLayout.setAccessible(true);
            DurationScaledScroller scrollerTemp = new DurationScaledScroller(context, new DecelerateInterpolator());
            scrollerTemp.durationScale = 1.0f;
            this.scroller = scrollerTemp;
            scroller.set(this, scrollerTemp);
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public final void setScrollFactor(float scrollFactor) {
        DurationScaledScroller durationScaledScroller = scroller;
        // The scroller stays null if an Error was caught before it was assigned, and the factor is
        // then ignored.
        if (durationScaledScroller != null) {
            durationScaledScroller.durationScale = scrollFactor;
        }
    }
}
