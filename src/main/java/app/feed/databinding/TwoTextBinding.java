/*
 * Abstract data-binding base for a layout with a title and a subtitle text view; it holds a
 * FeedItem in mItem but declares no setter for it, leaving that to subclasses.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class TwoTextBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  public FeedItem mItem;

  public TwoTextBinding(DataBindingComponent _bindingComponent, View _root,
      android.widget.TextView subTitle, android.widget.TextView title) {
    super(_bindingComponent, _root, 0);
    this.subTitle = subTitle;
    this.title = title;
  }
}
