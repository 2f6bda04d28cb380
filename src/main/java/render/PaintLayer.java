package render;

import android.graphics.Canvas;
import android.graphics.Paint;

import graph.GraphHelper;

/**
 * A visualizer layer: update reads the current spectrum from the helper, draw paints with it.
 * Groups pass both calls on to their children.
 */
public abstract class PaintLayer {
    public abstract void update(GraphHelper helper);

    public abstract void draw(Canvas canvas, GraphHelper helper);

    public abstract Paint getPaint();
}
