/*
 * Checks two behaviours of TvViewPager. It installs its own scroller into ViewPager's private
 * mScroller field, which is read here by reflection. It also ignores touch, both intercepting and
 * handling, until setTouchEnabled(true) is called; after that, a down event on a two-page adapter
 * is consumed.
 */
package ua.callalin.stream.ui.view.pager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TvViewPagerTest {
    @Test
    public void pagerTakesTheScaledScrollerAndIgnoresTouchUntilEnabled() throws Exception {
        TvViewPager pager = new TvViewPager(RuntimeEnvironment.getApplication(), null);
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        assertSame(pager.scroller, field.get(pager));

        // ViewPager handles touch only when it has an adapter with at least one page, so without
        // this adapter the last assertion could not succeed.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
        });
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        pager.setTouchEnabled(true);
        assertTrue(pager.onTouchEvent(down));
    }
}
