/*
 * Abstract binding that carries one Card for a feed section; subclasses implement setFeedItem to
 * store the card and bind its items into their views.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class FeedBindingBase extends ViewDataBinding {

    public Card mFeedItem;

    public FeedBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFeedItem(@Nullable Card feedItem);

}
