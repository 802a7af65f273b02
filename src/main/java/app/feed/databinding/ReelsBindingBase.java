/*
 * Abstract binding that carries one Card for a reels strip; subclasses implement setFeedItem to
 * store the card and push its items into their list.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class ReelsBindingBase extends ViewDataBinding {

    public Card mFeedItem;

    public ReelsBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setFeedItem(@Nullable Card feedItem);

}
