/*
 * Image view with outline-clipped corners and an optional stroked border. The constructor builds
 * the border paint from a theme colour and dimension resources, and installs an outline provider
 * for clipping. Draw adds the border over the normal content whenever drawBorder is set, and
 * setDrawBorder triggers a redraw.
 */
package ua.callalin.stream.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import outline.RoundOutlineProvider;

import ua.callalin.stream.R;

public final class CardImageView extends AppCompatImageView {
    public final float cornerRadius;
    public final Paint borderPaint;
    public boolean drawBorder;


    public CardImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        cornerRadius = getResources().getDimension(R.dimen.cardCornerRadius);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's colorOnBackground with reference following turned on, so
        // typedValue.data holds the colour used for the border.
        context.getTheme().resolveAttribute(R.attr.colorOnBackground, typedValue, true);

        paint.setColor(typedValue.data);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.cardBorderWidth));
        borderPaint = paint;

        setClipToOutline(true);
        setOutlineProvider(new RoundOutlineProvider(context));
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        setWillNotDraw(false);
    }


    public final boolean getDrawBorder() {
        return drawBorder;
    }

    public final void setDrawBorder(boolean value) {
        drawBorder = value;
        // Calling invalidate makes the new setting appear on the next frame.
        invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (drawBorder) {
            float width = getWidth();
            float height = getHeight();
            // Paint strokes are centred on the shape, so half the border width lies outside the
            // view's bounds.
            canvas.drawRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
