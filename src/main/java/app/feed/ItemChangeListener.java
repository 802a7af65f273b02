package app.feed;

import app.callbacks.AlertRefreshable;

/**
 * Redraws the coin chart row by asking the adapter to rebind it.
 */
public final class ItemChangeListener implements AlertRefreshable {

    public final AlertAdapter adapter;
    public final CoinChartHolder holder;

    public ItemChangeListener(AlertAdapter alertAdapter, CoinChartHolder coinChartHolder) {
        this.adapter = alertAdapter;
        this.holder = coinChartHolder;
    }

    @Override
    public final void refresh() {
        // Position is read at refresh time, so moves since binding are followed.
        int bindingAdapterPosition = holder.getBindingAdapterPosition();
        adapter.notifyItemChanged(bindingAdapterPosition);
    }
}
