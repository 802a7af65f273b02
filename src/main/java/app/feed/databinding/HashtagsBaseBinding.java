/*
 * Abstract data binding that stores a FlexboxLayout and declares a Card item variable. A concrete
 * subclass implements setItem to write the card into the layout.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.google.android.flexbox.FlexboxLayout;

public abstract class HashtagsBaseBinding extends ViewDataBinding {
  // variables
  @Nullable
  public Card item;

  // views
  @NonNull
  public final FlexboxLayout hashtagsLayout;

  public HashtagsBaseBinding(DataBindingComponent bindingComponent, View root,
      FlexboxLayout hashtagsLayout) {
    // Passing 0 declares no observable fields, so only explicit setter calls trigger rebinding.
    super(bindingComponent, root, 0);
    this.hashtagsLayout = hashtagsLayout;
  }
  public abstract void setItem(@Nullable Card Item);
}
