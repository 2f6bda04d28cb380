/*
 * Shifts its child layers by a fraction of the canvas size before drawing them. Updates are
 * forwarded unchanged, and this layer's colour filter and transfer mode are handed to each child's
 * paint.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import render.PaintLayer;

import graph.GraphHelper;

public final class TranslateLayer extends PaintLayer {
    public final float xFraction;
    public final float yOffset;
    public final PaintLayer[] children;
    public final Paint paint;

    public TranslateLayer(PaintLayer[] children, float yOffset) {
        this.children = children;
        xFraction = 0.5f;
        this.yOffset = yOffset;
        paint = new Paint();
    }

    @Override
    public void update(GraphHelper helper) {
        for (PaintLayer child : children) {
            child.update(helper);
        }
    }

    @Override
    public void draw(Canvas canvas, GraphHelper helper) {
        canvas.save();
        // With xFraction fixed at 0.5 the x shift is always zero. The y shift is (yOffset - 0.5) *
        // height, so a yOffset of 0.75 on a 1000-pixel canvas moves the children down 250 pixels.
        canvas.translate((canvas.getWidth() * xFraction) - canvas.getWidth() / 2f, (canvas.getHeight() * yOffset) - canvas.getHeight() / 2f);
        for (PaintLayer child : children) {
            child.getPaint().setColorFilter(paint.getColorFilter());
            child.getPaint().setXfermode(paint.getXfermode());
            child.draw(canvas, helper);
        }
        canvas.restore();
    }

    @Override
    public Paint getPaint() {
        return paint;
    }
}
