/*
 * Base for a list row bound to a Card, its position and a click handler. Subclasses supply the
 * icon view and implement the three setters, which store values in the public fields read while
 * binding and on clicks.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class AbstractFeedItemBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public Card feed;
    public Integer position;
    public FeedClickHandler presenter;

    public AbstractFeedItemBinding(DataBindingComponent component, View view, AppCompatImageView icon) {
        super(component, view, 0);
        this.icon = icon;
    }

    public abstract void setFeed(Card feed);

    public abstract void setPosition(Integer position);

    /**
     * Takes the broader ActionListener type, but ItemCryptoPodcastsBinding casts it to
     * FeedClickHandler, so callers must pass one or the cast throws.
     */
    public abstract void setPresenter(ActionListener listener);
}
