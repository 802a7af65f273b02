package app.feed;

import app.feed.databinding.CoinChartBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; ItemChangeListener uses this holder's position for refreshes.
 */
public final class CoinChartHolder extends RecyclerView.ViewHolder {

    public final CoinChartBindingBase binding;

    public CoinChartHolder(CoinChartBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
