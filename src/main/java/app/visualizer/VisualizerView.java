/*
 * A FrameLayout that hosts one LayerCanvasView, drawn according to a SoundVisualizer config.
 * applyConfig must run first: it replaces any child with a new canvas sized by config.width.
 * setupVisualizer then builds the layer tree for that canvas, and it returns early if no canvas
 * exists. The layers nest as a bar or wave layer, wrapped in AverageScaleLayer when beat is set,
 * inside a TranslateLayer offset by yRatio.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.playlist2.SoundVisualizer;

import app.telemetry2.LogUtil;

import bars.BarPoint;

import canvas.LayerCanvasView;

import kotlin.NoWhenBranchMatchedException;

import graph.GraphHelper;

import layers.BarLayer;
import layers.WaveLayer;

import layers.AverageScaleLayer;
import layers.FlipLayer;
import layers.GroupLayer;
import layers.TranslateLayer;

import render.PaintLayer;

import spectrum.SnapshotHolder;

public abstract class VisualizerView extends FrameLayout {

   public SoundVisualizer config;
   public LayerCanvasView visualizer;

   public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   public final void applyConfig(SoundVisualizer config) {
      removeAllViews();
      visualizer = null;

      // A null config falls back to a default SoundVisualizer, which is also the one stored in
      // this.config.
      if (config == null)
         config = new SoundVisualizer();

      int width = config.width;
      this.config = config;

      LogUtil.infoWithTag("AudioVisualizerView", "Use visualizer " + config);

      // A width of 0 makes the canvas fill the parent. Any other width fixes the canvas width and
      // centers it, while its height always matches the parent.
      FrameLayout.LayoutParams layoutParams = width == 0 ?
         new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) :
         new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
      if (width != 0)
         layoutParams.gravity = Gravity.CENTER;
      LayerCanvasView visualizer = new LayerCanvasView(getContext());
      this.visualizer = visualizer;
      addView(visualizer, layoutParams);
   }

   public final void setupVisualizer(SnapshotHolder spectrumProvider) {

      SoundVisualizer config = this.config;
      if (config == null)
         config = new SoundVisualizer();

      int numLines = config.lines;
      boolean usePower = config.power;

      LayerCanvasView visualizer = this.visualizer;
      if (visualizer == null)
         return;

      LogUtil.infoWithTag("AudioVisualizerView", "Setup PCM visualizer");

      GraphHelper graph = new GraphHelper(28, spectrumProvider);
      // The bar and wave layers built below all share this one stroked, round-capped paint, so
      // config.color and lineWidth apply to each of them.
      Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      barPaint.setColor(config.color);
      barPaint.setStyle(Paint.Style.STROKE);
      barPaint.setStrokeCap(Paint.Cap.ROUND);
      barPaint.setStrokeWidth(config.lineWidth);

      PaintLayer barLayer;
      // Ordinal 0 builds a configured BarLayer and 1 builds one WaveLayer with 0 lines. Ordinal 2
      // groups two WaveLayers, with the second inside a FlipLayer, and any other ordinal throws.
      switch (config.type.ordinal()) {
         case 0 -> {
            BarLayer bars = new BarLayer();
            barLayer = bars;
            bars.paint = barPaint;
            bars.limit = 2000;
            bars.lines = numLines;
            bars.curve = "li";
            bars.side = "a";
            bars.power = usePower;
            bars.weight = 0.4F;
            bars.scale = 1.0F;
            bars.points = new BarPoint[0];
         }
         case 1 -> barLayer = new WaveLayer(barPaint, 0, usePower, 382);
         case 2 -> {
            PaintLayer wave = new WaveLayer(barPaint, numLines, usePower, 374);
            barLayer = new GroupLayer(new PaintLayer[]{
               wave,
               new FlipLayer(new PaintLayer[]{new WaveLayer(barPaint, numLines, usePower, 374)})
            });
         }
         default -> throw new NoWhenBranchMatchedException();
      }
      PaintLayer layer = barLayer;

      if (config.beat)
         layer = new AverageScaleLayer(new PaintLayer[]{layer});

      PaintLayer root = new TranslateLayer(new PaintLayer[]{layer}, config.yRatio);
      visualizer.graph = graph;
      visualizer.root = root;
      visualizer.invalidate();
   }
}
