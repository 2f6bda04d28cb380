/*
 * Focusable settings-style row with an optional icon, a headline, optional supporting text and an
 * optional switch. It is inflated from control_list_item with normal horizontal padding and small
 * vertical padding. The icon, supporting text and switch start GONE. Each setter for one of them
 * makes it VISIBLE before filling it, so a row shows only the parts a caller has set. As a
 * FocusScaleLayout it zooms to the default 1.1 when focused.
 */
package control;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import ua.callalin.stream.R;

public final class ListItemView extends FocusScaleLayout {
    public final AppCompatImageView iconView;
    public final TextView headlineView;
    public final TextView supportingView;
    public final SwitchCompat switchView;

    public final AppCompatImageView getIconView() {
        return iconView;
    }

    public final TextView getHeadlineView() {
        return headlineView;
    }

    public final TextView getSupportingView() {
        return supportingView;
    }

    public final SwitchCompat getSwitchView() {
        return switchView;
    }

    public ListItemView(Context ctx) {
        super(ctx);
        LayoutInflater.from(ctx).inflate(R.layout.control_list_item, this);
        // n pads the left and right edges, and m pads the top and bottom.
        final int n = this.getResources().getDimensionPixelSize(R.dimen.paddingNormal);
        final int m = this.getResources().getDimensionPixelSize(R.dimen.paddingSmall);
        this.setBackgroundResource(R.drawable.bg_li);
        this.setPadding(n, m, n, m);
        this.setGravity(Gravity.CENTER_VERTICAL);
        View v = this.findViewById(R.id.icon);
        iconView = (AppCompatImageView) v;
        v = this.findViewById(R.id.headlineText);
        headlineView = (TextView) v;
        v = this.findViewById(R.id.supportingText);
        supportingView = (TextView) v;
        v = this.findViewById(R.id.switchView);
        switchView = (SwitchCompat) v;
        // The optional parts are collapsed with GONE rather than INVISIBLE, so unset parts take no
        // space in the row.
        iconView.setVisibility(View.GONE);
        supportingView.setVisibility(View.GONE);
        switchView.setVisibility(View.GONE);
    }

    /**
     * No method here hides the icon again, so once it is shown it stays visible.
     */
    public final void setIconRes(int res) {
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(res);
    }
    /**
     * The headline is never hidden, so its setters only change the text.
     */
    public final void setHeadlineText(int res) {
        headlineView.setText(res);
    }

    public final void setHeadlineText(String text) {
        headlineView.setText(text);
    }

    /**
     * Setting supporting text also makes the line visible, so its text and visibility always
     * change together.
     */
    public final void setSupportingText(int res) {
        supportingView.setVisibility(View.VISIBLE);
        supportingView.setText(res);
    }

    public final void setSupportingText(String text) {
        supportingView.setVisibility(View.VISIBLE);
        supportingView.setText(text);
    }

    /**
     * This shows the switch and sets its state. The switch stays visible afterwards, even when chk
     * is false.
     */
    public final void setSwitchChecked(boolean chk) {
        switchView.setVisibility(View.VISIBLE);
        switchView.setChecked(chk);
    }
}
