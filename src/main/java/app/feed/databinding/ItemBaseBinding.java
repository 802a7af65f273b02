/*
 * Abstract base that holds a FeedItem for subclasses and passes the binding component, root and
 * observed-field count straight to ViewDataBinding.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class ItemBaseBinding extends ViewDataBinding {
  // variables
  public FeedItem item;

  public ItemBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
