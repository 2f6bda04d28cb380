/*
 * List adapter for playlist cards. The item list lives in the differ built with
 * PlaylistDiffCallback kind 0: k creates an ImageCardView holder, j binds the item at a position,
 * and b reports the list size. selectedPosition marks the one row whose banner gets the focus
 * drawable. It is changed from outside, as DeferredAction kind 0 does.
 */
package app.playlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import app.home.MenuClickListener;
import app.image.ImageCallback;
import app.lambdas.SwitchLambda;
import app.telemetry2.TimeFormat;
import com.rubensousa.dpadrecyclerview.DpadRecyclerView;
import control.ImageCardView;
import p4.q_2;
import p4.t_2;
import render.PlaylistItem;
import ua.callalin.stream.ui.view.CardImageView;
import w3.d_2;
import w3.e1_2;
import w3.h0_2;

public final class PlaylistAdapter extends h0_2 {
    public static final PlaylistDiffCallback DIFF_CALLBACK = new PlaylistDiffCallback(0);
    public final Drawable focusForeground;
    public final SwitchLambda imageLoaderProvider;
    public final d_2 differ;
    /**
     * -1 means no row is selected; any index outside the list has the same effect, since no row
     * matches it.
     */
    public int selectedPosition;

    public PlaylistAdapter(Drawable focusForeground, SwitchLambda imageLoaderProvider) {
        this.focusForeground = focusForeground;
        this.imageLoaderProvider = imageLoaderProvider;
        this.differ = new d_2(this, DIFF_CALLBACK);
        this.selectedPosition = -1;
    }

    @Override
    public PlaylistViewHolder k(DpadRecyclerView parent, int type) {
        Context context = parent.getContext();
        var cardView = new ImageCardView(context);

        // Centers the banner's foreground drawable, which is the marker for the selected row.
        cardView.getBannerView().setForegroundGravity(Gravity.CENTER);
        return new PlaylistViewHolder(this, cardView);
    }

    @Override
    public void j(e1_2 viewHolder, int index) {
        PlaylistViewHolder holder = (PlaylistViewHolder) viewHolder;
        boolean isSelected = selectedPosition == index;
        PlaylistItem item = (PlaylistItem) differ.f.get(index);

        final PlaylistAdapter self = holder.adapter;
        ImageCardView view = holder.itemView;
        // The row title is the start time formatted by TimeFormat, then " - ", then the item
        // title.
        String title = TimeFormat.formatTimeOfDay(item.startTime, false) + " - " + item.title;

        // Banner is loaded without memory or disk caching.
        CardImageView bannerView = view.getBannerView();
        p4.l_2 imageLoader = t_2.a(bannerView.getContext());
        b5.e_2 builder = new b5.e_2(bannerView.getContext());
        builder.c = item.bannerUrl;
        b5.j_2.b(builder, bannerView);
        builder.i = new ImageCallback(2);
        builder.j = new ImageCallback(1);
        builder.f = builder.g = b5.c_2.DISABLED;
        b5.h request = builder.a();
        ((q_2) imageLoader).b(request);
        view.getTitleView().setText(title);

        // The foreground is set or cleared on every bind, because a recycled view would otherwise
        // keep the marker from an earlier row.
        if (isSelected) {
            view.getBannerView().setForeground(self.focusForeground);
        } else {
            view.getBannerView().setForeground(null);
        }

        // A new listener is attached on each bind, so it always refers to the item now shown.
        view.setOnClickListener(new MenuClickListener(self, item, 1));
    }

    @Override
    public int b() {
        return differ.f.size();
    }
}
