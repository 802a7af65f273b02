/*
 * Abstract data-binding base that adds a public FeedItem field, which LanguageItemBinding reads
 * when it binds text.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

public abstract class ItemFeedLanguageBinding extends ViewDataBinding {
    public FeedItem item;

    public ItemFeedLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
