/*
 * Abstract data-binding base for a news card that stores four views found by NewsCardBinding
 * (footer text, image, title and subtitle). It also holds the position, click handler and Card
 * that NewsCardBinding reads when binding and on clicks.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

public abstract class NewsItemBindingBase extends ViewDataBinding {
    public final AppCompatTextView footerView;

    public final AppCompatImageView imageView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    /**
     * NewsCardBinding reads this at click time and hands it to the callback as is, so it may still
     * be null.
     */
    public Integer position;

    public FeedClickHandler callback;

    public Card item;

    public NewsItemBindingBase(DataBindingComponent _bindingComponent, View _root, AppCompatTextView footerView,
                               AppCompatImageView imageView, AppCompatTextView titleView,
                               AppCompatTextView subtitleView) {
        super(_bindingComponent, _root, 0);
        this.footerView = footerView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPosition(Integer position);

    /**
     * NewsCardBinding casts its argument to FeedClickHandler, so a listener of another type fails
     * there.
     */
    public abstract void setCallback(ActionListener callback);

    public abstract void setItem(Card item);
}
