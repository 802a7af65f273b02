package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

/**
 * Holds the Card for item bindings. Subclasses implement setItem.
 */
public abstract class FeedItemBindingBase extends ViewDataBinding {

    public Card item;

    public FeedItemBindingBase(View view, int i, Object obj) {
        super(view, i, obj);
    }

    public abstract void setItem(Card card);
}
