/*
 * Binds a page with a spinner, a result list, a text view and an optional extra view. The first
 * public constructor takes the root explicitly, and the other two take the same views in other
 * orders and derive the root from their first argument. bind looks each view up by ID under a
 * given view and passes that view as the root to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.annotation.Nullable; // platform Nullable: Kotlin callers use these fields directly
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultsBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final RecyclerView resultsList;

  @Nullable
  public final View emptyView;

  @NonNull
  public final TextView emptyText;

  public SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull RecyclerView resultsList, @Nullable View emptyView,
      @NonNull TextView emptyText) {
    this.root = rootView;
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  public SearchResultsBinding(@NonNull ProgressBar spinner, @NonNull RecyclerView resultsList,
      @NonNull TextView emptyText, @Nullable View emptyView) {
    // getRootView returns the spinner itself if it has no parent yet.
    this.root = spinner.getRootView();
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
  }

  public SearchResultsBinding(@NonNull TextView emptyText, @NonNull ProgressBar spinner,
      @NonNull RecyclerView resultsList, @Nullable View emptyView) {
    // Same derivation as the previous constructor, starting from the text view instead.
    this.root = emptyText.getRootView();
    this.emptyText = emptyText;
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyView = emptyView;
  }

  /**
   * Accepts any View as the root, so bind works whatever the page's root class is.
   */
  private SearchResultsBinding(@NonNull View rootView, @NonNull ProgressBar spinner,
      @NonNull RecyclerView resultsList, @NonNull TextView emptyText, @Nullable View emptyView) {
    this.root = rootView;
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
  }

  /**
   * Binds the onboarding choice page (layout search_results), with the same lookups as
   * GenreSelectFragment: the spinner, the list, Continue (emptyText) and the divider above it.
   */
  @NonNull
  public static SearchResultsBinding bind(@NonNull View view) {
    // Results go straight to the constructor without null checks. An absent ID yields a null
    // field, and a found view of another class throws ClassCastException at its cast.
    return new SearchResultsBinding(view, (ProgressBar) view.findViewById(2131362573),
        (RecyclerView) view.findViewById(2131362574), (TextView) view.findViewById(2131363099),
        view.findViewById(2131363314));
  }
}
