package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindable.BindableExploreCategory;
import app.feed.RelatedNativePostsAdapter;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

/** Base of a related native post row (news_header): its title, the post, its position and the list's adapter. */
public abstract class NewsHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public FeedItem item;
    public RelatedNativePostsAdapter handler;
    public Integer position;

    public NewsHeaderBinding(DataBindingComponent component, View root, AppCompatTextView title) {
        super(component, root, 0);
        this.title = title;
    }

    public abstract void setNews(BindableExploreCategory handler);

    public abstract void setPosition(Integer position);
}
