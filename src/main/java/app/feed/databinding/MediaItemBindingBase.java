/*
 * Abstract data-binding base that stores three image views found by a subclass, together with the
 * position, click callback and Card item whose setters subclasses must implement.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

public abstract class MediaItemBindingBase extends ViewDataBinding {
    public final AppCompatImageView primaryImage;

    public final AppCompatImageView secondaryImage;

    public final AppCompatImageView tertiaryImage;

    /**
     * Starts out null, as do callback and item, until a subclass assigns it.
     */
    public Integer position;

    public FeedClickHandler callback;

    public Card item;

    public MediaItemBindingBase(DataBindingComponent _bindingComponent, View _root,
                                AppCompatImageView primaryImage, AppCompatImageView secondaryImage,
                                AppCompatImageView tertiaryImage) {
        super(_bindingComponent, _root, 0);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.tertiaryImage = tertiaryImage;
    }

    public abstract void setPosition(Integer position);

    /**
     * Accepts an ActionListener while the field is a FeedClickHandler, so an implementation must
     * convert the argument before storing it.
     */
    public abstract void setCallback(ActionListener callback);

    public abstract void setItem(Card item);
}
