/*
 * Base for bindings that show one Card and send clicks to a FeedClickHandler; subclasses implement
 * both setters, which store the values in item and handler.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import app.feed.FeedClickHandler;

public abstract class ListenerBindingBase extends ViewDataBinding {

    public Card item;
    public FeedClickHandler handler;

    public ListenerBindingBase(Object obj, View v, int i) {
        super(obj, v, i);
    }

    public abstract void setHandler(FeedClickHandler feedClickHandler);

    public abstract void setItem(Card card);
}
