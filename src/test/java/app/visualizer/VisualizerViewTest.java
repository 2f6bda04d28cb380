/*
 * Checks that drawing a VisualizerView's inner visualizer reads the spectrum snapshot and moves
 * its bars toward it. It configures a CIRCLE visualizer with 8 bars and supplies a snapshot whose
 * 512 magnitudes all equal 160. The view is then laid out at 200 × 100 and drawn once onto a
 * bitmap canvas, and the test walks the layer tree down to the BarLayer.
 */
package app.visualizer;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.playlist2.SoundVisualizer;
import app.playlist2.VisualizerType;

import java.util.Arrays;

import layers.AverageScaleLayer;
import layers.BarLayer;
import layers.TranslateLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import spectrum.SnapshotHolder;
import spectrum.SpectrumSnapshot;

@RunWith(RobolectricTestRunner.class)
public class VisualizerViewTest {
    @Test
    public void drawingUpdatesTheBarsFromTheSnapshot() {
        VisualizerView view = new VisualizerView(RuntimeEnvironment.getApplication(), null, 0) {};
        // The 8 here is the bar count checked below.
        view.applyConfig(new SoundVisualizer(VisualizerType.CIRCLE, 0, 0xFF00FF00, 8, 4, true, true, 0.5f));
        double[] full = new double[512];
        Arrays.fill(full, 160.0);
        SnapshotHolder holder = new SnapshotHolder();
        holder.snapshot = new SpectrumSnapshot(full, new byte[1024], 44100, 1);
        // The view reads from the holder, so the snapshot is placed in it before drawing.
        view.setupVisualizer(holder);

        // Measure and layout come before draw so the layers have a size to work with.
        view.visualizer.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.visualizer.layout(0, 0, 200, 100);
        view.visualizer.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));

        // beat wraps the bars, the translation wraps both; one update moves each bar 40 % of the way
        BarLayer bars = (BarLayer) ((AverageScaleLayer) ((TranslateLayer) view.visualizer.root).children[0]).children[0];
        assertEquals(8, bars.points.length);
        // Starting from 0, one update moves a bar 40 % of the way to 160, which gives 64.
        assertEquals(64f, bars.points[7].level, 0.01f);
    }
}
