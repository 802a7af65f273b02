/*
 * RecyclerView row holder for GameHomeAdapter that looks up a CircleIndicator and a ViewPager
 * inside the row view and keeps both, with the creating adapter, in final fields.
 */
package app.games2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pellenex.freelivetv.movies.R;

import me.relex.circleindicator.CircleIndicator;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final GameHomeAdapter adapter;

    public final me.relex.circleindicator.CircleIndicator indicator;

    public final ViewPager pager;

    public BannerViewHolder(GameHomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // i tracks the ID being looked up, so the exception at the end names the first required
        // view that was missing.
        int i = R.id.indicator;
        CircleIndicator circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, R.id.indicator);
        if (circleIndicator != null) {
            i = R.id.pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager);
            if (viewPager != null) {
                // the root view must be a ConstraintLayout
                ConstraintLayout layout = (ConstraintLayout) view;
                // Reached only when both views exist and the root cast above succeeded; a root of
                // another layout type fails with ClassCastException before any field is set.
                this.pager = viewPager;
                this.indicator = circleIndicator;
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /** GameHomeAdapter reads the pager as `viewPager`. */
    public ViewPager getViewPager() {
        return pager;
    }
}
