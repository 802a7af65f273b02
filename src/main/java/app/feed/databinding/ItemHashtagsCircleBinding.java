package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ActionListener;
import app.feed.PostFeedAdapter;
import com.calvetec.newsfeedsdk.model.feeds.Card;

/** Base of a podcast section card with a "Show More" toggle (item_hashtags_circle): its title, the card, its position and the section's adapter. */
public abstract class ItemHashtagsCircleBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public Card feed;
    public PostFeedAdapter listener;
    public Integer position;

    public ItemHashtagsCircleBinding(DataBindingComponent component, View root, AppCompatTextView title) {
        super(component, root, 0);
        this.title = title;
    }

    public abstract void setFeed(Card feed);

    public abstract void setListener(ActionListener listener);

    public abstract void setPosition(Integer position);
}
