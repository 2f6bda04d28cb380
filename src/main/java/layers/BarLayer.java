package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import bars.BarPoint;

import graph.GraphHelper;

import render.PaintLayer;

/**
 * Spectrum bars from 0 to limit Hz, spread over the width and standing on the vertical centre.
 * The caller sets every field before the first update.
 */
public final class BarLayer extends PaintLayer {
    public Paint paint;
    /** upper frequency in Hz */
    public int limit;
    /** number of bars */
    public int lines;
    /** interpolation between bins; "li" (linear) is the one drawn */
    public String curve;
    /** "a" draws bars above the centre line, "b" below, "ab" both */
    public String side;
    /** square-law levels, see GraphHelper.getLevels */
    public boolean power;
    /** share of the way each bar moves towards its new level per update */
    public float weight;
    /** height multiplier; 1 lets level 160 reach the top (or bottom) edge */
    public float scale;
    /** the bars of the last update; empty before the first */
    public BarPoint[] points;

    @Override
    public void update(GraphHelper helper) {
        double[] levels = helper.getLevels(limit, lines, power);
        BarPoint[] previous = points;
        BarPoint[] next = new BarPoint[levels.length];
        for (int i = 0; i < levels.length; i++) {
            float old = previous.length == levels.length ? previous[i].level : 0f;
            float level = old + ((float) levels[i] - old) * weight;
            next[i] = new BarPoint((i + 0.5f) / levels.length, level);
        }
        points = next;
    }

    @Override
    public void draw(Canvas canvas, GraphHelper helper) {
        float width = canvas.getWidth();
        float base = canvas.getHeight() / 2f;
        boolean up = side.contains("a");
        boolean down = side.contains("b");
        for (BarPoint point : points) {
            float length = point.level / 160f * base * scale;
            float x = point.x * width;
            canvas.drawLine(x, up ? base - length : base, x, down ? base + length : base, paint);
        }
    }

    @Override
    public Paint getPaint() {
        return paint;
    }
}
