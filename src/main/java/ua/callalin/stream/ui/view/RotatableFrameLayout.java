package ua.callalin.stream.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Player area that turns by 0, 90, 180 or 270 degrees inside its parent. At 90 and 270 its width and
 * height swap, so the turned content still fills the parent.
 */
public final class RotatableFrameLayout extends FrameLayout {

    public RotatableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyRotation(int angle) {
        View parent = (View) getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        boolean sideways = angle % 180 != 0;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = sideways ? parentHeight : parentWidth;
        params.height = sideways ? parentWidth : parentHeight;
        setLayoutParams(params);
        // The view turns around its centre, which must stay at the parent's centre.
        setTranslationX((parentWidth - params.width) / 2.0f);
        setTranslationY((parentHeight - params.height) / 2.0f);
        setRotation(angle);
    }
}
