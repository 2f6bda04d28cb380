/*
 * Custom View that draws one line of text as a white fill over an optional black 1-pixel outline.
 * Two Paints carry the same size and alignment, kept in step by setTextSize and setTextAlign,
 * while onDraw and onMeasure read position and metrics from the fill paint only. The text field
 * has no setter, so callers assign it and call invalidate themselves.
 */
package overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;

import fg.k_2;

public class OutlinedLabel extends View {
    public final Paint fillPaint;
    public final Paint strokePaint;
    public String text;
    public boolean drawOutline;

    public OutlinedLabel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; color -1 is opaque white.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setTextSize(24.0f);
        this.fillPaint = paint;
        // The outline paint is opaque black (-16777216) and strokes glyph edges 1 pixel wide.
        Paint paint2 = new Paint(1);
        paint2.setTextSize(24.0f);
        paint2.setColor(-16777216);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(1.0f);
        this.strokePaint = paint2;
        this.text = "";
        this.drawOutline = true;
    }

    public final boolean getDrawOutline() {
        return this.drawOutline;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float f;
        k_2.f(canvas, "canvas");
        super.onDraw(canvas);
        Paint fillPaint2 = this.fillPaint;
        // With right alignment the text ends at the inner right edge; LEFT and CENTER both start
        // at the left padding.
        if (fillPaint2.getTextAlign() == Paint.Align.RIGHT) {
            f = ((float) getWidth()) - ((float) getPaddingRight());
        } else {
            f = (float) getPaddingLeft();
        }
        // ascent() is negative, so the baseline lies below the top padding: paddingTop 4 and
        // ascent -22 give 26.
        float paddingTop = ((float) getPaddingTop()) - fillPaint2.ascent();
        // The stroke is drawn first so the fill sits on top of the outline.
        if (this.drawOutline) {
            canvas.drawText(this.text, f, paddingTop, this.strokePaint);
        }
        canvas.drawText(this.text, f, paddingTop, fillPaint2);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        Paint paint = this.fillPaint;
        // Width is whatever the spec offers; height is the text line plus vertical padding,
        // truncated: descent 6.1, ascent -22.5 and paddings 2 and 2 give 32.
        setMeasuredDimension(size, View.resolveSize((int) (paint.descent() - paint.ascent() + getPaddingTop() + getPaddingBottom()), i2));
    }

    public final void setDrawOutline(boolean z) {
        this.drawOutline = z;
    }

    public final void setTextAlign(Anchor anchor) {
        k_2.f(anchor, "align");
        switch (anchor.ordinal()) {
            case 0:
                this.fillPaint.setTextAlign(Paint.Align.LEFT);
                break;
            case 1:
                this.fillPaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        switch (anchor.ordinal()) {
            case 0:
                this.strokePaint.setTextAlign(Paint.Align.LEFT);
                break;
            case 1:
                this.strokePaint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        requestLayout();
    }

    public final void setTextSize(float f) {
        this.fillPaint.setTextSize(f);
        // Text size changes the measured height, so layout is requested again.
        this.strokePaint.setTextSize(f);
        requestLayout();
    }
}
