/*
 * Abstract base that holds the Card for an item binding. Subclasses implement setItem to store the
 * card and schedule a rebind.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class ItemBindingBase extends ViewDataBinding {

    public Card item;

    public abstract void setItem(Card item);

    public ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
