/*
 * Abstract data-binding base that only holds the layout's CardView; it declares no bound variables
 * and, by passing 0 to ViewDataBinding, observes no fields.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.cardview.widget.CardView cardView;

  public CardBinding(DataBindingComponent _bindingComponent, View _root,
      androidx.cardview.widget.CardView cardView) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
  }
}
