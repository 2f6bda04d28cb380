/*
 * Focusable card made of a banner image and a title, inflated from control_card_img into a
 * vertical, horizontally centred layout. It zooms to 1.24 when focused. Each focus change shows
 * the title and the banner border only while the card has focus.
 */
package control;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ua.callalin.stream.R;
import ua.callalin.stream.ui.view.CardImageView;

public final class ImageCardView extends FocusScaleLayout {
    public final CardImageView bannerView;
    public final TextView titleView;


    public final CardImageView getBannerView() {
        return bannerView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public ImageCardView(Context ctx) {
        super(ctx);
        LayoutInflater.from(ctx).inflate(R.layout.control_card_img, this);
        this.setOrientation(LinearLayout.VERTICAL);
        // Children drawn outside this card's bounds stay visible instead of being cut off.
        this.setClipChildren(false);
        this.setClipToOutline(false);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setFocusedScale(1.24f);
        View view = this.findViewById(R.id.banner);
        bannerView = (CardImageView) view;
        view = this.findViewById(R.id.title);
        titleView = (TextView) view;
        // The title is hidden until the first focus, and onFocusChanged toggles it from then on.
        titleView.setVisibility(View.INVISIBLE);

    }

    @Override
    public final void onFocusChanged(boolean hasFocus, int direction, Rect previouslyFocusedRect) {
        // The super call posts the scale animation first, and then the title and border follow the
        // same focus state.
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect);
        titleView.setVisibility(hasFocus? View.VISIBLE:View.INVISIBLE);
        bannerView.setDrawBorder(hasFocus);

    }
}
