/*
 * Abstract data binding that keeps the avatar, verified badge, name, time and source views it is
 * given, plus the item, view model and position variables that a concrete subclass binds into
 * them. Subclasses must implement setViewModel and setPosition. The item field has no setter here
 * and is assigned directly.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.ListAdapter;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AuthorBinding extends ViewDataBinding {
  // variables
  public FeedItem item;

  public ListAdapter viewModel;

  /**
   * Boxed so null can mean no position has been set; unboxing it while null throws a
   * NullPointerException.
   */
  @Nullable
  public Integer position;

  // views
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatImageView verifiedBadge;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final AppCompatTextView source;

  public AuthorBinding(DataBindingComponent bindingComponent, View root, CircleImageView avatar,
      AppCompatImageView verifiedBadge, AppCompatTextView name, TextView time,
      AppCompatTextView source) {
    // Passing 0 as the observable-field count means ViewDataBinding tracks no observable fields
    // for this binding.
    super(bindingComponent, root, 0);
    this.avatar = avatar;
    this.verifiedBadge = verifiedBadge;
    this.name = name;
    this.time = time;
    this.source = source;
  }
  public abstract void setViewModel(ListAdapter ViewModel);

  public abstract void setPosition(Integer Position);
}
