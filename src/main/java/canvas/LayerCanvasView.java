package canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import graph.GraphHelper;

import render.PaintLayer;

/**
 * Draws root with graph on every frame once both are set, then asks for the next frame.
 */
public final class LayerCanvasView extends View {
    public GraphHelper graph;
    public PaintLayer root;

    public LayerCanvasView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GraphHelper graph = this.graph;
        PaintLayer root = this.root;
        if (graph == null || root == null) {
            return;
        }
        root.update(graph);
        root.draw(canvas, graph);
        postInvalidateOnAnimation();
    }
}
