/*
 * Binds one tab to an Interest: bind() sets the label text, then the background and text colour by
 * whether the interest is selected, and sends a tap to the adapter's selectTab with the tab's
 * position. The caller sets model, adapter and position as plain fields. bind() then runs
 * directly, or through executeBindings once invalidateAll has asked for a rebind.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.CricketPostAdapter;
import app.model.Interest;

import com.calvetec.newsfeedsdk.R;

/**
 * One interest of the feed's tab strip (layout cricket_banner_binding): the label of model,
 * highlighted while it is the selected page. A tap asks the adapter to show that interest's page.
 */
public final class CricketBannerBinding extends ViewDataBinding {

    public final TextView label;
    public Interest model;
    public CricketPostAdapter adapter;
    public Integer position;

    private CricketBannerBinding(View root) {
        super(null, root, 0);
        // The inflated root itself is the label, so the layout's root must be a TextView or this
        // cast throws.
        this.label = (TextView) root;
    }

    public static CricketBannerBinding inflate(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cricket_banner_binding, parent, false);
        return new CricketBannerBinding(view);
    }

    /** Shows model now (the strip rebinds on every onBindViewHolder). */
    public void bind() {
        // A null model returns before touching the views, so they keep whatever the last bind set.
        if (model == null) return;
        label.setText(model.getLabel());
        label.setBackgroundResource(model.isSelected()
                ? R.drawable.bg_recommendation_category_list_item_selected
                : R.drawable.bg_recommendation_category_list_item);
        label.setTextColor(label.getContext().getColor(model.isSelected() ? R.color.colorPrimary : R.color.grey));
        // position and adapter are captured now, so later changes reach the click only after the
        // next bind.
        final Integer page = position;
        final CricketPostAdapter owner = adapter;
        label.setOnClickListener(v -> {
            if (page != null && owner != null) owner.selectTab(page);
        });
    }

    @Override
    protected void executeBindings() {
        bind();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
