/*
 * Abstract data-binding base that holds a feed Card and a FeedClickHandler as public fields;
 * subclasses implement the two setters that store them and refresh the views.
 */
package app.feed.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import app.feed.FeedClickHandler;

public abstract class FeedBaseBinding extends ViewDataBinding {
    public Card feedItem;
    public FeedClickHandler viewModel;

    public abstract void setFeedItem(final Card feedItem);
    public abstract void setViewModel(final FeedClickHandler viewModel);

    public FeedBaseBinding(Object o, View view, int n) {
        super(o, view, n);
    }
}
