/*
 * Base for a list screen holding a close button, a title, a search field, empty-state text, a
 * container, the RecyclerView and footer text. Each view is taken from the subclass's lookup and
 * kept in a final field, so the references are fixed for the binding's lifetime; there are no
 * variables.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractFeedListBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatImageView closeButton;
    public final TextView titleView;
    public final AppCompatEditText searchInput;
    public final AppCompatTextView emptyText;
    public final FrameLayout container;
    public final RecyclerView list;
    public final AppCompatTextView footerText;

    /**
     * Subclasses must pass views in exactly this parameter order; several parameters share a type
     * (the two AppCompatTextViews, for example), so a swapped argument still compiles and wires
     * the wrong view.
     */
    public AbstractFeedListBinding(DataBindingComponent component, View view, AppCompatImageView closeButton, TextView titleView, AppCompatEditText searchInput, AppCompatTextView emptyText, FrameLayout container, RecyclerView list, AppCompatTextView footerText) {
        super(component, view, 0);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.container = container;
        this.list = list;
        this.footerText = footerText;
    }
}
