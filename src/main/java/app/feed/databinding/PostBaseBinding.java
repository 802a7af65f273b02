package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindable.BindableExploreCategory;

import app.feed.ItemAdapter;

import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/**
 * Holds four views and the feed, presenter and position variables, set by the setters below.
 * Arguments are stored by position, so actionIcon becomes iconView and extraLabel becomes
 * actionView.
 */
public abstract class PostBaseBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final AppCompatTextView actionView;

    public FeedItem feed;

    public ItemAdapter presenter;

    public Integer position;

    public PostBaseBinding(
            DataBindingComponent component,
            View root,
            AppCompatImageView actionIcon,
            TextView primaryLabel,
            TextView secondaryLabel,
            AppCompatTextView extraLabel
    ) {
        super(component, root, 0);
        this.iconView = actionIcon;
        this.titleView = primaryLabel;
        this.subtitleView = secondaryLabel;
        this.actionView = extraLabel;
    }

    public abstract void setViewModel(BindableExploreCategory presenter);

    public abstract void setPosition(Integer position);
}
