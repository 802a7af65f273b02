package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.InterestsAdapter;
import app.model.Interest;

/** Base of an interest row (item_interest_new): its pin toggle, the interest, the list's adapter and the row's position. */
public abstract class InterestItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView pinView;
    public Interest interest;
    public InterestsAdapter adapter;
    public Integer position;

    public InterestItemBindingBase(DataBindingComponent component, View root, AppCompatImageView pinView) {
        super(component, root, 0);
        this.pinView = pinView;
    }

    public abstract void setAdapter(InterestsAdapter adapter);

    public abstract void setPosition(Integer position);

    /** Tells the observers that the bound interest changed. */
    public void c() {
        notifyChange();
    }

    /** Schedules the rebind. */
    public void j() {
        requestRebind();
    }
}
