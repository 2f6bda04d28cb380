/*
 * Image view that clips its drawing to a rounded rectangle. onSizeChanged rebuilds the clip path
 * whenever the view's size changes, and onDraw applies that path before the image is drawn.
 */
package ua.callalin.stream.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ua.callalin.stream.R;

public final class RoundImageView extends AppCompatImageView {
    public final Path path;
    public final RectF bounds;
    public final float cornerRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        cornerRadius = context.getResources().getDimension(R.dimen.qrCodeCornerRadius);
        path = new Path();
        bounds = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Until the first size change the path is empty, so clipping to it leaves nothing visible.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0f, 0f, w, h);
        // Rewinding clears the previous rectangle, so the path holds only the outline for the
        // current size.
        path.rewind();
        path.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
