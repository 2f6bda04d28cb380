/*
 * Scales child layers about the canvas centre by a factor that tracks a running average of sampled
 * values. Update reduces each batch of samples from the helper to its mean, adds it to the
 * averager, then updates every child. Draw turns the averager's value into the scale and draws the
 * children under it.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import render.PaintLayer;

import graph.GraphHelper;

import smoothing.MovingAverage;

public final class AverageScaleLayer extends PaintLayer {
    public final int sampleCount;
    public final int windowSize;
    public final float pivotX;
    public final float pivotY;
    public final PaintLayer[] children;
    public final float baseScale;
    public final float scaleFactor;
    public final float normalizer;
    public final MovingAverage averager;
    public final Paint paint;

    public AverageScaleLayer(PaintLayer[] children) {
        this.children = children;
        sampleCount = 60;
        windowSize = 800;
        pivotX = 0.5f;
        pivotY = 0.5f;
        baseScale = 1.0f;
        scaleFactor = 1.0f;
        normalizer = 200.0f;
        paint = new Paint();
        averager = new MovingAverage();
    }

    @Override
    public void update(GraphHelper helper) {
        double[] samples = helper.getSamples(sampleCount, windowSize);
        double sum = 0.0;
        int count = 0;
        for (double sample : samples) {
            sum += sample;
            count++;
        }
        // Mean of the samples, NaN when there are none
        double currentVal = count == 0 ? Double.NaN : sum / count;
        averager.add((float) currentVal);

        for (PaintLayer child : children) {
            child.update(helper);
        }
    }

    @Override
    public void draw(Canvas canvas, GraphHelper helper) {
        canvas.save();

        float width = canvas.getWidth();
        // The width cancels in the next call, so the applied factor is value / normalizer *
        // scaleFactor + baseScale. An averaged value of 100 gives 100 / 200 * 1 + 1 = 1.5, and a
        // value of 0 leaves the children at full size.
        float sizeX = (averager.value / normalizer * scaleFactor + baseScale) * width;

        canvas.scale(sizeX / canvas.getWidth(), sizeX / canvas.getWidth(), canvas.getWidth() * pivotX, canvas.getHeight() * pivotY);

        for (PaintLayer child : children) {
            // This overwrites each child's own paint with this layer's colour filter and transfer
            // mode, so the change persists after this draw.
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
