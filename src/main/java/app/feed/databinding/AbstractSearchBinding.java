/*
 * Base for a search screen: back button, search input, container, empty-state text, progress bar,
 * result list, retry button and header text. Each is stored once in a final field from the
 * subclass's view lookup. No variables are declared, so nothing here changes after construction.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSearchBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final AppCompatImageView backButton;
    public final FrameLayout container;
    public final AppCompatTextView emptyText;
    public final AppCompatEditText searchInput;
    public final ProgressBar progressBar;
    public final AppCompatButton retryButton;
    public final RecyclerView resultList;
    public final AppCompatTextView headerText;

    /**
     * Parameter order differs from field order (searchInput comes second). SearchBinding picks
     * array slots to match this order, so reordering parameters would hand views to the wrong
     * fields of the same type, such as emptyText and headerText.
     */
    public AbstractSearchBinding(DataBindingComponent component, View view, AppCompatImageView backButton, AppCompatEditText searchInput, FrameLayout container, AppCompatTextView emptyText, ProgressBar progressBar, RecyclerView resultList, AppCompatButton retryButton, AppCompatTextView headerText) {
        super(component, view, 0);
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.container = container;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.resultList = resultList;
        this.retryButton = retryButton;
        this.headerText = headerText;
    }
}
