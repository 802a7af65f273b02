/*
 * Abstract base for bindings that show a card with one image view. It keeps the bound card, click
 * handler and position, and subclasses implement the setters to mark each change dirty.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class FeedImageBinding extends ViewDataBinding {

    public FeedImageBinding(DataBindingComponent component, View view,
                            AppCompatImageView loadImage) {
        super(component, view, 0);
        this.image = loadImage;
    }

    public Card item;
    public final AppCompatImageView image;
    /**
     * Typed as FeedClickHandler, though setHandler accepts any ActionListener, so a subclass must
     * cast.
     */
    public FeedClickHandler handler;
    public Integer position;

    public abstract void setItem(Card card);

    public abstract void setHandler(ActionListener actionListener);

    public abstract void setPosition(Integer position);
}
