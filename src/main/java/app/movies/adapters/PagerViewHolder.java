/*
 * Holder for a paged row of OttHomeAdapter. Item.bindPager binds the item view, and the holder
 * keeps the binding's pagerView as a ViewPager and its childView as a CircleIndicator.
 */
package app.movies.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import appopen.Item;
import me.relex.circleindicator.CircleIndicator;

public final class PagerViewHolder extends RecyclerView.ViewHolder {

    public final ViewPager viewPager;
    public final CircleIndicator indicator;
    public final OttHomeAdapter adapter;

    public PagerViewHolder(OttHomeAdapter ottHomeAdapter, View itemView) {
        super(itemView);
        adapter = ottHomeAdapter;
        Item binding = Item.bindPager(itemView);
        viewPager = (ViewPager) binding.pagerView;
        indicator = (CircleIndicator) binding.childView;
    }
}
