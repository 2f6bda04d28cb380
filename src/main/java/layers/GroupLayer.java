/*
 * Combines several layers into one. It forwards each update to every child in array order and
 * draws them in that same order with no transform.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import render.PaintLayer;

import graph.GraphHelper;

public final class GroupLayer extends PaintLayer {
    public final PaintLayer[] children;
    public final Paint paint;

    public GroupLayer(PaintLayer... children) {
        this.children = children;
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
        for (PaintLayer child : children) {
            // Before each child draws, its paint takes this group's colour filter and transfer
            // mode, replacing whatever it had.
            child.getPaint().setColorFilter(paint.getColorFilter());
            child.getPaint().setXfermode(paint.getXfermode());
            child.draw(canvas, helper);
        }
    }

    @Override
    public Paint getPaint() {
        return paint;
    }
}
