/*
 * Holds a DelegatingAdapter binding whose target TextView is also passed to BaseViewHolder as the
 * item view.
 */
package logview;

import android.widget.TextView;

import app.wrapper.DelegatingAdapter;

import recycler.BaseViewHolder;

public final class LogViewHolder extends BaseViewHolder {

    public final DelegatingAdapter binding;

    public LogViewHolder(final DelegatingAdapter binding) {
        super((TextView) binding.target);
        this.binding = binding;
    }
}
