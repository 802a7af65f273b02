package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The three constructors take the same views in different orders, and Java tells them apart only
 * by parameter types. Keep each type order distinct when adding another. emptyView may be null in
 * all three.
 */
public final class SearchResultsBinding implements ViewBinding {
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
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  public SearchResultsBinding(@NonNull ProgressBar spinner, @NonNull RecyclerView resultsList,
      @NonNull TextView emptyText, @Nullable View emptyView) {
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
  }

  public SearchResultsBinding(@NonNull TextView emptyText, @NonNull ProgressBar spinner,
      @NonNull RecyclerView resultsList, @Nullable View emptyView) {
    this.emptyText = emptyText;
    this.spinner = spinner;
    this.resultsList = resultsList;
    this.emptyView = emptyView;
  }
}
