/*
 * Shows log lines in a DpadRecyclerView by setting each list item, cast to String, as the text of
 * an inflated item_log TextView. Items come from a ListDiffer created in the constructor, which
 * diffs on a shared two-thread executor with a static PlaylistDiffCallback. It reports changes
 * through AdapterUpdateCallback and notifies an AdapterListListener.
 */
package logview;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.playlist.PlaylistDiffCallback;
import app.wrapper.DelegatingAdapter;

import com.rubensousa.dpadrecyclerview.DpadRecyclerView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import recycler.AdapterListListener;
import recycler.BaseViewHolder;
import recycler.DiffExecutors;
import recycler.ListDiffer;
import recycler.ListItemAdapter;

import support.DifferConfig;

import ua.callalin.stream.R;

import updates.AdapterUpdateCallback;

public final class LogAdapter extends ListItemAdapter {

    /**
     * Holds the current item list; getItemCount and onBindViewHolder both read differ.items, so
     * they always agree on its size.
     */
    public final ListDiffer differ;

    public static final PlaylistDiffCallback workerFactory;

    public LogAdapter() {
        super();
        final var callback = LogAdapter.workerFactory;
        final var listener = new AdapterListListener(this);
        final AdapterUpdateCallback callback2 = new AdapterUpdateCallback(this);
        // Creates the pool under DiffExecutors.lock, so adapters constructed concurrently end up
        // using one executor.
        synchronized (DiffExecutors.lock) {
            if (DiffExecutors.executor == null) {
                DiffExecutors.executor = Executors.newFixedThreadPool(2);
            }
        }
        final ExecutorService executor = DiffExecutors.executor;
        final DifferConfig config = new DifferConfig(9, executor, callback);
        this.differ = new ListDiffer(callback2, config);
        this.differ.listeners.add(listener);
    }

    @Override
    public final int getItemCount() {
        return this.differ.items.size();
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder holder, final int position) {
        final var viewHolder = (LogViewHolder) holder;
        final var value = this.differ.items.get(position);
        // Every item must be a String; any other type throws ClassCastException here.
        final var line = (String) value;
        final var binding = viewHolder.binding;
        ((TextView) binding.target).setText(line);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(final DpadRecyclerView parent, final int viewType) {
        final var inflater = LayoutInflater.from(parent.getContext());
        final var rootView = inflater.inflate(R.layout.item_log, parent, false);
        if (rootView != null) {
            final var view = (TextView) rootView;
            final var binding = new DelegatingAdapter(22, view);
            return new LogViewHolder(binding);
        }
        // A null inflation result surfaces as a NullPointerException naming rootView.
        throw new NullPointerException("rootView");
    }

    static {
        // A single callback instance is shared by all LogAdapter instances.
        workerFactory = new PlaylistDiffCallback(1);
    }
}
