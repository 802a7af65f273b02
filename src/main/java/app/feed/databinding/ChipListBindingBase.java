/*
 * Abstract binding holder for a row of chips. It exposes the LinearLayout container and the items
 * list, and subclasses implement the items(...) setter for a new list.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

public abstract class ChipListBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    public ArrayList items;

    public ChipListBindingBase(DataBindingComponent dataBindingComponent, View root,
                               LinearLayout container) {
        super(dataBindingComponent, root, 0);
        this.container = container;
    }

    public abstract void items(@Nullable ArrayList items);

}
