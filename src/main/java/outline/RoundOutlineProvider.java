/*
 * Gives views rounded outlines from a single radius that is read once, when the provider is built.
 */
package outline;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import ua.callalin.stream.R;

/** Outline of a view as a rectangle with the card corner radius. */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final float cornerRadius;

    public RoundOutlineProvider(Context context) {
        // getDimension returns pixels for the current display, so every view that shares this
        // provider gets the same radius.
        this.cornerRadius = context.getResources().getDimension(R.dimen.cardCornerRadius);
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The rectangle spans the view's current size from its own origin, padding included.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
