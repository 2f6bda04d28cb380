/*
 * Mirrors its child layers vertically about the canvas centre. Update just forwards to every
 * child. Draw flips the canvas, copies this layer's colour filter and transfer mode onto each
 * child's paint, draws the children and then restores the canvas.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import render.PaintLayer;

import graph.GraphHelper;

public final class FlipLayer extends PaintLayer {
    public final float scaleX;
    public final float scaleY;
    public final float pivotX;
    public final float pivotY;
    public final PaintLayer[] children;
    public final Paint paint;

    public FlipLayer(PaintLayer[] children) {
        this.children = children;
        scaleX = 1.0f;
        scaleY = -1.0f;
        pivotX = 0.5f;
        pivotY = 0.5f;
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
        // A y scale of -1 with the pivot at half the height maps y to height - y, so on a
        // 1000-pixel-tall canvas y = 100 lands at 900. The x axis is unchanged.
        canvas.scale(scaleX, scaleY, canvas.getWidth() * pivotX, canvas.getHeight() * pivotY);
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
