package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.feed.databinding.EmptyBinding;

/** Binding of the covid tracker's state row (layout list_item_state_covid_tracker), which binds no variable; its root is a RelativeLayout. */
public class ListItemStateCovidTrackerBinding extends EmptyBinding {
    public ListItemStateCovidTrackerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
