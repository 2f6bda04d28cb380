package layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import graph.GraphHelper;

import render.PaintLayer;

/**
 * A line through the spectrum levels from 0 to 2000 Hz across the width, rising from the
 * vertical centre.
 */
public final class WaveLayer extends PaintLayer {
    public final Paint paint;
    public final int lines;
    public final boolean power;
    public double[] levels = new double[0];

    /**
     * mask marks the arguments the caller left at their defaults; bit 3 set means lines is 64.
     */
    public WaveLayer(Paint paint, int lines, boolean power, int mask) {
        this.paint = paint;
        this.lines = (mask & 8) != 0 ? 64 : lines;
        this.power = power;
    }

    @Override
    public void update(GraphHelper helper) {
        levels = helper.getLevels(2000, lines, power);
    }

    @Override
    public void draw(Canvas canvas, GraphHelper helper) {
        if (levels.length < 2) {
            return;
        }
        float width = canvas.getWidth();
        float base = canvas.getHeight() / 2f;
        Path path = new Path();
        for (int i = 0; i < levels.length; i++) {
            float x = width * i / (levels.length - 1);
            float y = base - (float) levels[i] / 160f * base;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public Paint getPaint() {
        return paint;
    }
}
