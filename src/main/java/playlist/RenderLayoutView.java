/*
 * Scales a fixed-size layout design to the space it is given and places one PlaylistView per
 * playlist at its design coordinates. setup stores the design size and rebuilds the id-to-view map
 * from a RenderLayout, reusing idle card-holding views for video playlists, then requests layout.
 * onMeasure picks one scale factor that fits the design into the measure specs. onLayout then
 * places each child at its design rectangle multiplied by that factor, so it relies on onMeasure
 * having set scale first.
 */
package playlist;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.capture.DispatchFunction;

import app.telemetry2.LogUtil;

import render.PlaylistLayout;
import render.RenderLayout;

public final class RenderLayoutView extends FrameLayout {
    public static final int DEFAULT_FLAG = 0;
    // Playlist views keyed by playlist id
    public final HashMap playlists;
    /**
     * Converts design units to pixels and is set by onMeasure; it keeps its last value (1.0 at
     * first) while the design size is not positive.
     */
    public float scale;
    /**
     * 0 until setup runs; onMeasure uses the default FrameLayout measuring unless both this and
     * layoutHeight are above 0.
     */
    public int layoutWidth;
    public int layoutHeight;

    public RenderLayoutView(Context context) {
        super(context, null, 0);
        this.playlists = new HashMap();
        this.scale = 1.0f;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a design of -1 by -1 skips placement, which leaves children where super.onLayout
        // put them.
        if (this.layoutWidth == -1) {
            if (this.layoutHeight == -1) {
                return;
            }
        }
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            PlaylistView playlistView = childAt instanceof PlaylistView ? (PlaylistView) childAt : null;
            if (playlistView != null) {
                PlaylistLayout playlistLayout = playlistView.playlist;
                int playlistHeight = 0;
                float playlistWidth = playlistLayout != null ? playlistLayout.width : 0;
                float factor = this.scale;
                int childWidth = (int) (playlistWidth * factor);
                if (playlistLayout != null) {
                    playlistHeight = playlistLayout.height;
                }
                int childHeight = (int) (factor * playlistHeight);
                int childLeft = (int) ((playlistLayout != null ? playlistLayout.left : 0) * factor);
                int childTop = (int) ((playlistLayout != null ? playlistLayout.top : 0) * factor);
                // For example, scale 0.5 with left 100, top 200, width 800 and height 600 gives
                // bounds 50, 100, 450, 400.
                playlistView.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float scale;
        if (this.layoutWidth > 0) {
            if (this.layoutHeight > 0) {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                int size2 = MeasureSpec.getSize(heightMeasureSpec);
                // Fit the layout into the available space keeping its aspect ratio
                this.scale = Math.min((float) size / this.layoutWidth, (float) size2 / this.layoutHeight);
                scale = (this.layoutWidth * this.scale);
                size2 = (int) (this.layoutHeight * this.scale);
                setMeasuredDimension((int) scale, size2);

                int playlistHeight = 0;

                // Children are measured from the map rather than the child list, so attached views
                // missing from the map, or with a null playlist, are not measured here.
                for (Map.Entry entry : (Set<Map.Entry>) this.playlists.entrySet()) {
                    PlaylistView value = (PlaylistView) entry.getValue();

                    PlaylistLayout playlistLayout = value.playlist;

                    if (playlistLayout != null) {
                        scale = playlistLayout != null ? playlistLayout.width : 0;

                        float factor = this.scale;
                        scale = (int) (scale * factor);
                        playlistLayout = value.playlist;
                        if (playlistLayout != null) {
                            playlistHeight = playlistLayout.height;
                        }
                        size2 = (int) (playlistHeight * factor);

                        // Measured EXACTLY at the scaled design size, matching the bounds onLayout
                        // gives the view.
                        value.measure(MeasureSpec.makeMeasureSpec((int) scale, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));

                        playlistHeight = 0;
                    }
                }
                return;
            }
        }
        // With no positive design size, the view measures like a plain FrameLayout and scale is
        // left unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setup(RenderLayout renderLayout) {
        fg.k_2.f(renderLayout, "renderLayout");
        int layoutId = renderLayout.layoutId;
        // Stored before any view is touched, so the requestLayout at the end measures with the new
        // design size.
        this.layoutWidth = renderLayout.width;
        this.layoutHeight = renderLayout.height;
        HashMap playlists = this.playlists;
        ConditionPredicate condition = new ConditionPredicate(0, new DispatchFunction(2, this, false));
        // Old entries pass through ConditionPredicate before new playlists are added, so the reuse
        // search below sees only the entries that remain.
        playlists.entrySet().removeIf(condition);
        List<PlaylistLayout> playlists2 = renderLayout.playlists;
        for (PlaylistLayout playlistLayout : playlists2) {
            if (playlistLayout.video) {
                fg.k_2.e(playlists.values(), "<get-values>(...)");
                Object found = null;

                Iterator iterator = playlists.values().iterator();

                // Look for a video playlist view that is no longer assigned to a playlist
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    PlaylistView playlistView = (PlaylistView) item;
                    // A reusable view has a card holder and no playlist; the first one in HashMap
                    // iteration order is taken, and that order is unspecified.
                    if (playlistView.cardHolder != null && playlistView.playlist == null) {
                        found = item;
                        break;
                    }
                }

                PlaylistView playlistView = (PlaylistView) found;
                if (playlistView != null) {
                    LogUtil.infoWithTag("RenderLayoutView", "Reusing video playlist " + playlistView + " for playlist #" + playlistLayout.id);
                    // The view's old mapping is removed first so it is not left listed under its
                    // previous id as well.
                    playlists.values().remove(playlistView);
                    playlists.put(playlistLayout.id, playlistView);
                    LogUtil.infoWithTag("RenderPlaylistView", "Show playlist");
                    playlistView.setVisibility(0);
                    playlistView.layoutId = renderLayout.layoutId;
                    playlistView.playlist = playlistLayout;
                    int width = playlistLayout.width;
                    int paramHeight = -2;
                    // Per axis, a design size of -1 becomes MATCH_PARENT (-1) and any other value
                    // becomes WRAP_CONTENT (-2).
                    int paramWidth = (width != -1) ? -2 : -1;
                    int height = playlistLayout.height;
                    if (height != -1) {
                        paramHeight = -2;
                    } else {
                        paramHeight = -1;
                    }

                    playlistView.setLayoutParams(new LayoutParams(paramWidth, paramHeight));

                } else {
                    Context context = getContext();
                    fg.k_2.e(context, "getContext(...)");
                    PlaylistView playlistView2 = new PlaylistView(context);
                    playlistView2.layoutId = layoutId;
                    playlistView2.playlist = playlistLayout;
                    // A new view fills its parent only when both design sizes are -1; otherwise it
                    // gets addView's default params.
                    if (playlistLayout.width != -1 || playlistLayout.height != -1) {
                        addView(playlistView2);
                    } else {
                        addView(playlistView2, new LayoutParams(-1, -1));
                    }

                    playlists.put(playlistLayout.id, playlistView2);
                }
            } else {
                Context context = getContext();
                fg.k_2.e(context, "getContext(...)");
                PlaylistView playlistView2 = new PlaylistView(context);
                playlistView2.layoutId = layoutId;
                playlistView2.playlist = playlistLayout;
                int width = playlistLayout.width;
                if (width == -1 && playlistLayout.height == -1) {
                    addView(playlistView2, new LayoutParams(-1, -1));
                } else {
                    addView(playlistView2);
                }

                playlists.put(playlistLayout.id, playlistView2);

            }

        }

        for (Object value : playlists.values()) {

            fg.k_2.e(value, "next(...)");

            PlaylistView playlistView3 = (PlaylistView) value;
            // Card-holding views that are still without a playlist were not claimed by this
            // layout, so they are reset and made invisible but stay attached.
            if (playlistView3.cardHolder != null && playlistView3.playlist == null) {

                playlistView3.reset();
                LogUtil.infoWithTag("RenderPlaylistView", "Hide playlist");
                playlistView3.setVisibility(4);

            }

        }

        // Triggers onMeasure and onLayout so the new scale and rectangles take effect.
        requestLayout();
    }
}
