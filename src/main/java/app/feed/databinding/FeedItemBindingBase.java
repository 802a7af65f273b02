/*
 * Base for bindings that show one Card, stored in item; subclasses implement setItem to store it
 * and schedule a rebind.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class FeedItemBindingBase extends ViewDataBinding {

    public Card item;

    public FeedItemBindingBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setItem(Card card);
}
