package app.emptystate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An Adapter Data Observer that can be used in the app in order to show and hide the empty view
 * as soon as the Recycler View content changes.
 */
final public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public View emptyView;
    public RecyclerView recyclerView;

    /**
     * Controls the visibility of the 'no content' view.
     */
    public final void updateEmptyState() {
        // Without a view and an adapter there is nothing to measure, so both visibilities stay as
        // they are.
        if (emptyView == null ||
                (recyclerView != null ? recyclerView.getAdapter() : null) == null) {
            // do nothing
            return;
        }

        // The two views always end up with opposite visibility: an adapter with zero items shows
        // the empty view and hides the list.
        final boolean isContentEmpty = recyclerView != null &&
                recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(isContentEmpty ? View.VISIBLE : View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(isContentEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The constructor.
     * @param pRecyclerView recycler view
     * @param pEmptyView    empty view
     */
    public EmptyViewObserver(final RecyclerView pRecyclerView, final View pEmptyView) {
        recyclerView = pRecyclerView;
        emptyView = pEmptyView;
        // Sets the initial state at once, so an already empty adapter shows the empty view before
        // any change event.
        updateEmptyState();
    }

    @Override
    public void onChanged() {
        super.onChanged();
        updateEmptyState();
    }

    /**
     * Range changes alter no item count, so the empty state is not recomputed here.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        updateEmptyState();
    }
}
